package com.calnevel.cpr.comw.kinematics.point;

/**
 * This interface represents a four-dimensional point.
 * 
 * 
 * 
 */
public interface KGeoPoint4DReadOnlyInterface
extends KGeoPoint3DReadOnlyInterface {

	/***   get-methods    ***/

	/**
	 * This method allows to obtain a 3D point from the current 4D point. 
	 * 
	 * @return
	 * 		a 3D point.
	 * 
	 */
	KGeoPoint3DReadOnlyInterface getPoint3D();

	/**
	 * Gets the time value.
	 * 
	 * @return time value
	 * 
	 */
	long getTime();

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
