package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

/** RegionName (ReadOnly) interface */
public interface RegionNameReadOnlyInterface extends Comparable<RegionNameReadOnlyInterface> {

/**
 * Get the value of designator -field
 * @return designator The value of the designator field
 */
String getDesignator();

/** Maximum length of designator */
short MAX_LENGTH = 7;

} // end of interface
