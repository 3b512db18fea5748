package com.calnevel.cpr.comw.kinematics.segment;

import com.calnevel.cpr.comw.kinematics.enumeration.HorizontalPositionSegmentEnum;
import com.calnevel.cpr.comw.kinematics.enumeration.KBoundingTypology;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KGeoIntersectionDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KOrthogonalProjectionDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KPointAtDistanceOnSegmentDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;

import java.util.ArrayList;

/**
 * The Interface KSegment2DReadOnlyInterface.
 */
public interface KSegment2DReadOnlyInterface {
	
	/**
	 * Compute basic data.
	 *
	 * @return the geodetic segment data
	 * @throws InternalConstructionException the internal construction exception
	 */
	KGeodeticSegmentDataReadOnlyInterface computeBasicData() throws InternalConstructionException;
	
	/**
	 * Gets the point at distance on segment.
	 *
	 * @param distance the distance
	 * @return the point at distance on segment
	 * @throws InvalidParameterException the invalid parameter exception
	 * @throws InternalConstructionException the internal construction exception
	 */
	KPointAtDistanceOnSegmentDataReadOnlyInterface getPointAtDistanceOnSegment(double distance)
			throws InvalidParameterException, InternalConstructionException;
	
	/**
	 * Gets the orthogonal projection.
	 *
	 * @param pointStartingFrom the point starting from
	 * @return the orthogonal projection
	 * @throws InvalidParameterException the invalid parameter exception
	 * @throws InternalConstructionException the internal construction exception
	 */
	KOrthogonalProjectionDataReadOnlyInterface getOrthogonalProjection(GeoPoint2DReadOnlyInterface pointStartingFrom)
			throws InvalidParameterException, InternalConstructionException;
	
	/**
	 * Gets the orthogonal projection.
	 *
	 * @param pointStartingFrom the point starting from
	 * @return the orthogonal projection
	 * @throws InvalidParameterException the invalid parameter exception
	 * @throws InternalConstructionException the internal construction exception
	 */
	KOrthogonalProjectionDataReadOnlyInterface getOrthogonalProjection(KGeoPoint2DReadOnlyInterface pointStartingFrom)
			throws InvalidParameterException, InternalConstructionException;
	
	/**
	 * Gets the geodetic intersection.
	 *
	 * @param secondPoint2DSegment the second point 2D segment
	 * @param secondPoint2DBearingFrom the second point 2D bearing from
	 * @return the geodetic intersection
	 * @throws InvalidParameterException the invalid parameter exception
	 * @throws InternalConstructionException the internal construction exception
	 */
	KGeoIntersectionDataReadOnlyInterface getGeodeticIntersection(GeoPoint2DReadOnlyInterface secondPoint2DSegment, 
														GeoPoint2DReadOnlyInterface secondPoint2DBearingFrom)
																	throws InvalidParameterException, InternalConstructionException;
	
	/**
	 * Gets the geodetic intersection.
	 *
	 * @param secondPoint2DSegment the second point 2D segment
	 * @param secondPoint2DBearingFrom the second point 2D bearing from
	 * @return the geodetic intersection
	 * @throws InvalidParameterException the invalid parameter exception
	 * @throws InternalConstructionException the internal construction exception
	 */
	KGeoIntersectionDataReadOnlyInterface getGeodeticIntersection(KGeoPoint2DReadOnlyInterface secondPoint2DSegment, 
																	KGeoPoint2DReadOnlyInterface secondPoint2DBearingFrom)
																	throws InvalidParameterException, InternalConstructionException;	
	
	/**
	 * Gets the segment bounding area.
	 *
	 * @param typologyOfComputation the typology of computation
	 * @param midLatOrPrecision the mid lat or precision
	 * @return the segment bounding area
	 * @throws InvalidParameterException the invalid parameter exception
	 * @throws InternalConstructionException the internal construction exception
	 */
	KBoundingAreaReadOnlyInterface getSegmentBoundingArea(KBoundingTypology typologyOfComputation,
			 												int midLatOrPrecision)
				throws InvalidParameterException, InternalConstructionException;
	
	/**
	 * Compute segment subdivision.
	 *
	 * @param maxLength the max length
	 * @return the array list
	 * @throws InvalidParameterException the invalid parameter exception
	 * @throws InternalConstructionException the internal construction exception
	 */
	ArrayList<KGeoPoint2DReadOnlyInterface> computeSegmentSubDivision(double maxLength)
				throws InvalidParameterException, InternalConstructionException;
	
	/**
	 * Check on left right criteria.
	 *
	 * @param checkPoint the check point
	 * @return the horizontal position segment enum
	 * @throws InternalConstructionException the internal construction exception
	 */
	HorizontalPositionSegmentEnum checkOnLeftRightCriteria(KGeoPoint2DReadOnlyInterface checkPoint)
																throws InternalConstructionException;
	
	/**
	 * Gets the initial point 2 D.
	 *
	 * @return the initial point 2 D
	 */
	KGeoPoint2DReadOnlyInterface getInitialPoint2D();
	
	/**
	 * Gets the final point 2 D.
	 *
	 * @return the final point 2 D
	 */
	KGeoPoint2DReadOnlyInterface getFinalPoint2D();
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString();
	
}
