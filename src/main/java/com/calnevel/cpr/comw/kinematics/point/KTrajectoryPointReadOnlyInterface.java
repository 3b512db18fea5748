package com.calnevel.cpr.comw.kinematics.point;

/**
 * Extends the 4D point, so getTime is inherited; getActualTime is a separate long value next to
 * it.
 */
public interface KTrajectoryPointReadOnlyInterface 
extends KGeoPoint4DReadOnlyInterface {

	/***   get-methods    ***/

	KGeoPoint4DReadOnlyInterface getPoint4D();

	long getActualTime();

	int getSpeed();

	boolean isBeforeDiscontinuity();

	boolean isHoldingEntryPoint();

	boolean isTransition();

	boolean isExpandedRoutePoint();

	/**
	 * This method converts an object in an explicit string representation.
	 * 
	 * @return
	 * 		an explicit string representation of this object.
	 * 
	 */
	@Override
	String toString();

}
