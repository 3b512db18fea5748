package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems;

/**
 * Possible longitudenal role combinations.
 * <br><b>Owning function:</b> IOFnc
 */
public enum RoleMappingType {
    /**
     * one mandatory no optional
     */
    MANDATORY,
    /**
     * no mandatory many options are possible
     */
    OPTIONAL,
    /**
     * the mapping is fixed. One mandatory and the optionals are unchanged
     */
    FIXED
}
