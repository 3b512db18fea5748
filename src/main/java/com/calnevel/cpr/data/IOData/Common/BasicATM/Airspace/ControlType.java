package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

/**
 * Enum ControlType.
 * 
 */
public enum ControlType {

    /**
     * Field ACC.
     */
    ACC,
    /**
     * Field APP.
     */
    APP,
    /**
     * Field APP_TWR.
     */
    APP_TWR,
    /**
     * Field TWR.
     */
    TWR;
}
