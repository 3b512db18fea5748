package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

/**
 * Enum CDRStatus.
 * 
 */
public enum CDRStatus {

    /**
     * Field LOCKED_OPEN.
     */
    LOCKED_OPEN,
    /**
     * Field LOCKED_CLOSED.
     */
    LOCKED_CLOSED,
    /**
     * Field UNLOCKED.
     */
    UNLOCKED;
}
