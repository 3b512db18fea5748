/*
 * Point description shaped like Point, but holding a significant point name and a partial
 * range-bearing description instead of keys. The kind picks the one field readable through its
 * getter, and the other getters throw UnsupportedOperationException. The constructor stores all
 * three optional values without checking them against the kind. Equality stays Object's identity,
 * and no ordering is defined.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;

public class PointPartial  implements PointPartialReadOnlyInterface
{
  /**
   * A null kind makes each kind-specific getter throw NullPointerException at its switch.
   */
  private final PointKind kind;
  private final SignificantPointNameReadOnlyInterface pointId;
  private final RangeBearingDescriptionPartialReadOnlyInterface rangeBearingDesc;
  private final GeoPoint2DReadOnlyInterface geoCoordinates;
  
  public PointPartial(
                       final PointKind kind,
                       final SignificantPointNameReadOnlyInterface pointId,
                       final RangeBearingDescriptionPartialReadOnlyInterface rangeBearingDesc,
                       final GeoPoint2DReadOnlyInterface geoCoordinates
                      )
  {
    // Example: kind PUBLISHED with non-null geoCoordinates still makes getGeoCoordinates throw, so
    // the stored coordinates can't be read back.
    this.kind = kind;
    this.pointId = pointId;
    this.rangeBearingDesc = rangeBearingDesc;
    this.geoCoordinates = geoCoordinates;
  }

  /**
   * @return the kind
   */
  @Override
  public PointKind getKind()
  {
    return kind;
  }

  /**
   * @return the pointId
   */
  @Override
  public SignificantPointNameReadOnlyInterface getPointId()
  {
    SignificantPointNameReadOnlyInterface result = null;
    
    // Only PUBLISHED returns the name, which is itself null if null was passed in.
    switch (kind)
    {
      case PUBLISHED	:

          result	= this.pointId;

        break;

      default		:
        
        throw	new UnsupportedOperationException();
    }
    
    return result;
  }

  /**
   * @return the rangeBearingDesc
   */
  @Override
  public RangeBearingDescriptionPartialReadOnlyInterface getRangeBearingDesc()
  {
    RangeBearingDescriptionPartialReadOnlyInterface result = null;

    switch (kind)
    {
      case RANGE_BEARING	:

          result	= this.rangeBearingDesc;

        break;

      default		:

        throw	new UnsupportedOperationException();
    }

    return result;
  }

  /**
   * @return the geoCoordinates
   */
  @Override
  public GeoPoint2DReadOnlyInterface getGeoCoordinates()
  {
    GeoPoint2DReadOnlyInterface result = null;

    switch (kind)
    {
      case GEOGRAPHICAL	:

          result	= this.geoCoordinates;

        break;

      default		:

        throw	new UnsupportedOperationException();
    }

    return result;
  }
}
