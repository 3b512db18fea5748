/*
 * Groups a list of AirMeteoProfile entries with two GeoPoint2D points, originPt and oppositePt.
 */
package com.calnevel.cfl.IOData.External.Meteo;

// The project's IDL-generated layer: struct MeteoCell.
public final class MeteoCell {
    /**
     * Starts as an empty array rather than null, so a new cell can be iterated at once.
     */
    public AirMeteoProfile[] cellPrediction = new AirMeteoProfile[0];
    public com.calnevel.cfl.IOData.Common.Utility.Geometry.GeoPoint2D oppositePt = new com.calnevel.cfl.IOData.Common.Utility.Geometry.GeoPoint2D();
    public com.calnevel.cfl.IOData.Common.Utility.Geometry.GeoPoint2D originPt = new com.calnevel.cfl.IOData.Common.Utility.Geometry.GeoPoint2D();

    public MeteoCell() {
    }
}
