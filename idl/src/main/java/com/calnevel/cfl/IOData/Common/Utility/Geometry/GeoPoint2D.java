package com.calnevel.cfl.IOData.Common.Utility.Geometry;

// The project's IDL-generated layer: struct GeoPoint2D.
public final class GeoPoint2D {
    public int latitude;
    public int longitude;

    public GeoPoint2D() {
    }
}
