package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

/** RespName interface (ReadOnly) */
public interface RespNameReadOnlyInterface extends Comparable<RespNameReadOnlyInterface> {

/**
 * Get the value of designator-field
 * @return designator The value of the designator field
 */
String getDesignator();

// static values
/** Maximum length of the RespName string (MAX_LENGTH) */
short MAX_LENGTH = 10;
} // end of interface
