package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

/** SystemInstanceName interface (ReadOnly) */
public interface SystemInstanceNameReadOnlyInterface extends Comparable<SystemInstanceNameReadOnlyInterface> {

/**
 * Get the value of designator -field
 * @return designator The value of the designator field
 */
String getDesignator();

/** Maximum length of designator */
short MAX_LENGTH = 7;

/** Minimum length of designator (MIN_LENGTH) */
short MIN_LENGTH = 4;

} // end of interface
