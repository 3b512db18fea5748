/*
 * Key pairing a name with a 2D position; both fields are non-null right after construction.
 */
package com.calnevel.cfl.IOData.Common.BasicATM.Airspace;

// The project's IDL-generated layer: struct SignificantPointKey.
public final class SignificantPointKey {
    public String name = "";
    public com.calnevel.cfl.IOData.Common.Utility.Geometry.GeoPoint2D position = new com.calnevel.cfl.IOData.Common.Utility.Geometry.GeoPoint2D();

    public SignificantPointKey() {
    }
}
