/*
 * Carries a periodId, a Stamp and an array of MeteoPrediction; MeteoDataTypeSupport names periodId
 * to its base class.
 */
package com.calnevel.cfl.IOData.External.Meteo;

// The project's IDL-generated layer: struct MeteoData.
public final class MeteoData {
    public short periodId;
    public com.calnevel.cfl.IOData.Common.Utility.Technical.Stamp techStamp = new com.calnevel.cfl.IOData.Common.Utility.Technical.Stamp();
    /**
     * Empty, not null, by default.
     */
    public MeteoPrediction[] theMeteoPrediction = new MeteoPrediction[0];

    public MeteoData() {
    }
}
