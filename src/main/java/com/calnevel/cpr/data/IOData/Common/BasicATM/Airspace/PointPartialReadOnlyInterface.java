/*
 * Read-only view of a kind-tagged point that names it by SignificantPointName and uses partial
 * range-bearing data; unlike PointReadOnlyInterface, it is not Comparable.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;

public interface PointPartialReadOnlyInterface
{
  public PointKind getKind();
  public SignificantPointNameReadOnlyInterface getPointId();
  public RangeBearingDescriptionPartialReadOnlyInterface getRangeBearingDesc();
  public GeoPoint2DReadOnlyInterface getGeoCoordinates();
}
