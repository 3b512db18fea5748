/*
 * Comparable read-only point whose kind selects which one of the point id, range-bearing
 * description or coordinates applies; Point throws for the other two.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;

public interface PointReadOnlyInterface	extends Comparable<PointReadOnlyInterface>
{
  public PointKind getKind();
  public SignificantPointKeyReadOnlyInterface getPointId();
  public RangeBearingDescriptionReadOnlyInterface getRangeBearingDesc();
  public GeoPoint2DReadOnlyInterface getGeoCoordinates();
}
