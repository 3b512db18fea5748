package com.calnevel.cpr.data.IOData.Common.BasicATM.FlighProgressMonitoring;

/**
 *  Whether a point lies above or below a reference.
 */
public enum VerticalDirection {
    /**
     * Enum compareTo follows declaration order, so ABOVE sorts before BELOW.
     */
    ABOVE,
    BELOW;
}
