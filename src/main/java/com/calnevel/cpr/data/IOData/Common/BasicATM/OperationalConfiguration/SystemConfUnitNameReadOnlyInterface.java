package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

/**SystemConfUnitName interface (ReadOnly) */
public interface SystemConfUnitNameReadOnlyInterface extends Comparable<SystemConfUnitNameReadOnlyInterface> {

/**
 * Get the value of designator -field
 * @return designator The value of the designator field
 */
String getDesignator();

/** Maximum length of designator */
short MAX_LENGTH = 10;

} // end of interface
