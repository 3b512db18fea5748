/*
 * Collects MeteoCell entries for one OctantId and a TimePeriod, with an optional end date held in
 * an OptDateTime.
 */
package com.calnevel.cfl.IOData.External.Meteo;

// The project's IDL-generated layer: struct MeteoPrediction.
public final class MeteoPrediction {
    public MeteoCell[] cells = new MeteoCell[0];
    /**
     * Starts with no value held, since a new OptDateTime has its discriminator false.
     */
    public OptDateTime lastEndValidityPeriod = new OptDateTime();
    /**
     * Defaults to the OctantId constant of ordinal 0.
     */
    public com.calnevel.cfl.IOData.Common.BasicATM.Misc.OctantId theOctantId = com.calnevel.cfl.IOData.Common.BasicATM.Misc.OctantId.from_int(0);
    public com.calnevel.cfl.IOData.Common.Utility.Time.TimePeriod validityPeriod = new com.calnevel.cfl.IOData.Common.Utility.Time.TimePeriod();

    public MeteoPrediction() {
    }
}
