package com.calnevel.cpr.data.IOData.Common.BasicATM.FlighProgressMonitoring;

/**
 * Sign of a value: positive or negative.
 */
public enum ValueLevel {
    /**
     * Enum compareTo follows declaration order, so POSITIVE sorts before NEGATIVE.
     */
    POSITIVE,
    NEGATIVE
}
