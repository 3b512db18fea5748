package com.calnevel.cpr.comw.kinematics.segment;

import com.calnevel.cpr.comw.kinematics.enumeration.KTurnDirectionEnum;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;

/**
 * The Interface KArcOfCircleReadOnlyInterface.
 */
public interface KArcOfCircleReadOnlyInterface {
	
	/**
	 * Compute arc of circle.
	 *
	 * @param segmentIdentifier the segment identifier
	 * @param arcStepDistance the arc step distance
	 * @return the arc of circle data
	 * @throws InvalidParameterException the invalid parameter exception
	 * @throws InternalConstructionException the internal construction exception
	 */
	KArcOfCircleDataReadOnlyInterface computeArcOfCircle(int segmentIdentifier, double arcStepDistance)
																throws InvalidParameterException, InternalConstructionException;
	
	/**
	 * Check point belongs to arc.
	 *
	 * @param pointCoordinates the point coordinates
	 * @return true, if successful
	 * @throws InvalidParameterException the invalid parameter exception
	 * @throws InternalConstructionException the internal construction exception
	 */
	boolean checkPointBelongsToArc(KGeoPoint2DReadOnlyInterface pointCoordinates)
																throws InvalidParameterException, InternalConstructionException;
	
	/**
	 * Gets the circle data.
	 *
	 * @return the circle data
	 */
	KCircleReadOnlyInterface getCircleData();
	
	/**
	 * Gets the start point 2 D.
	 *
	 * @return the start point 2 D
	 */
	KGeoPoint2DReadOnlyInterface getStartPoint2D();
	
	/**
	 * Gets the end point 2 D.
	 *
	 * @return the end point 2 D
	 */
	KGeoPoint2DReadOnlyInterface getEndPoint2D();
	
	/**
	 * Gets the turn direction.
	 *
	 * @return the turn direction
	 */
	KTurnDirectionEnum getTurnDirection();
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString();
	
}
