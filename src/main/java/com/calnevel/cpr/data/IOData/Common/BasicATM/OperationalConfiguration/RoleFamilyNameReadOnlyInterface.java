package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

/** RoleFamilyName interface (ReadOnly) */
public interface RoleFamilyNameReadOnlyInterface extends Comparable<RoleFamilyNameReadOnlyInterface> {

/**
 * Get the value of designator -field
 * @return designator The value of the designator field
 */
String getDesignator();

/** Maximum length of designator */
short MAX_LENGTH = 10;

} // end of interface
