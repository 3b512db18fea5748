package com.calnevel.cpr.comw.kinematics.report;

import com.calnevel.cpr.comw.kinematics.direction.KBearingReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;

/**
 * This interface represents the result of point to the calculated distance from a reference point.
 * 
 * 
 * 
 */
public interface KPointAtDistanceDataReadOnlyInterface {

	/**
	 * Gets the estimated geographic point 2D.
	 * 
	 * @return
	 * 		the estimated geographic point 2D
	 * 
	 */
	KGeoPoint2DReadOnlyInterface getEstimatedPoint();

	/**
	 * Gets the origin direction.
	 * 
	 * @return
	 * 		the origin direction
	 * 
	 */
	KBearingReadOnlyInterface getOriginDirection();

	/**
	 * Gets the destination direction.
	 * 
	 * @return
	 * 		the destination direction
	 * 
	 */
	KBearingReadOnlyInterface getDestinationDirection();

	/**
	 * This method allow to return a string with all the information of this object.
	 * 
	 * @return
	 * 		a string with all the information of this object.
	 * 
	 */
	@Override
	String toString();

}
