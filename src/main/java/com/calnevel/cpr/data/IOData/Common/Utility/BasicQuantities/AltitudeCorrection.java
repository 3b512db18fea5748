package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

/**
 * Correction of altitude given by altimeters.
 */
public enum AltitudeCorrection {
    /**
     * No correction.
     */
    PLUS_0,

    /**
     * Correction of plus 10.
     */
    PLUS_10,

    /**
     * Correction of plus 20.
     */
    PLUS_20,

    /**
     * Correction of plus 10 between FL100 and FL180.
     */
    PLUS_10_FL100_FL180;
}
