/*
 * Immutable point whose PointKind decides which single field is meaningful: the significant point
 * key for PUBLISHED, the range-bearing description for RANGE_BEARING, or the 2D geographic
 * coordinates for GEOGRAPHICAL. The constructor stores all four values without checking them
 * against the kind. Each kind-specific getter returns its field only for the matching kind and
 * throws UnsupportedOperationException otherwise. compareTo depends on that rule, calling a field
 * getter only when both points share the kind.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;

public class Point implements PointReadOnlyInterface
{
  /**
   * A null kind makes every kind-specific getter throw NullPointerException at its switch.
   */
  private final PointKind kind;
  private final SignificantPointKeyReadOnlyInterface pointId;
  private final RangeBearingDescriptionReadOnlyInterface rangeBearingDesc;
  private final GeoPoint2DReadOnlyInterface geoCoordinates;
  
  public Point(
               final PointKind kind,
               final SignificantPointKeyReadOnlyInterface pointId,
               final RangeBearingDescriptionReadOnlyInterface rangeBearingDesc,
               final GeoPoint2DReadOnlyInterface geoCoordinates
              )
  {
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
  public SignificantPointKeyReadOnlyInterface getPointId()
  {
    SignificantPointKeyReadOnlyInterface result = null;
    
    // A GEOGRAPHICAL or RANGE_BEARING point throws here even if a pointId was passed in.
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
  public RangeBearingDescriptionReadOnlyInterface getRangeBearingDesc()
  {
    RangeBearingDescriptionReadOnlyInterface result = null;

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

  /* (non-Javadoc)
   * @see java.lang.Comparable#compareTo(java.lang.Object)
   */
  @Override
  public	int	compareTo(final PointReadOnlyInterface o)
  {
    int	result	= 0;
    
    // Points of the same kind compare by that kind's own field. When the kinds differ, the points
    // are ordered by kind.
    switch (o.getKind())
    {
      case PUBLISHED	:

          // Example: this GEOGRAPHICAL and o PUBLISHED gives GEOGRAPHICAL.compareTo(PUBLISHED),
          // which is negative because enum order follows declaration order in PointKind; two
          // PUBLISHED points compare by their point ids.
          result	= getKind() == PointKind.PUBLISHED ? getPointId().compareTo(o.getPointId()) : getKind().compareTo(o.getKind());

        break;

      case RANGE_BEARING	:

          result	= getKind() == PointKind.RANGE_BEARING ? getRangeBearingDesc().compareTo(o.getRangeBearingDesc()) : getKind().compareTo(o.getKind());

        break;

      case GEOGRAPHICAL		:

          result	= getKind() == PointKind.GEOGRAPHICAL ? getGeoCoordinates().compareTo(o.getGeoCoordinates()) : getKind().compareTo(o.getKind());

        break;

      default		:

        break;
    }
    
    return	result;
  }
}
