package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

/**
 * Enum HoldingAreaType.
 * 
 */
public enum HoldingAreaType {

    /**
     * Field STACK.
     */
    STACK,
    /**
     * Field AMA.
     */
    AMA;

}
