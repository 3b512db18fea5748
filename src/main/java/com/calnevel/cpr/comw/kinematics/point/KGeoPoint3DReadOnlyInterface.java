package com.calnevel.cpr.comw.kinematics.point;

import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint3DReadOnlyInterface;

/**
 * This interface represents a three-dimensional geographical point.
 * 
 * 
 * 
 */
public interface KGeoPoint3DReadOnlyInterface
extends KGeoPoint2DReadOnlyInterface {

	/**
	 * This method allows to obtain the three-dimensional distance from the current point to a given.
	 * 
	 * @param kGeoPoint3DIn
	 * 		a 3D point
	 * @return
	 * 		the three-dimensional distance of the current point from the given one
	 * @throws InvalidParameterException
	 * 		if the given 3D point is null
	 * @throws InternalConstructionException
	 * 
	 */
	double computeDistanceBetweenPoints(GeoPoint3DReadOnlyInterface kGeoPoint3DIn) throws InvalidParameterException, InternalConstructionException;

	/**
	 * This method allows to obtain the three-dimensional distance from the current point to a given.
	 * 
	 * 
	 * @param kGeoPointOut
	 * 		a 3D geographical point
	 * @return
	 * 		the three-dimensional distance of the current point from the given one 
	 * @throws InternalConstructionException
	 * 		if the data or the calculated distance is not valid
	 * 
	 */
	double computeDistanceBetweenPoints(KGeoPoint3DReadOnlyInterface kGeoPointOut) throws InternalConstructionException;

	/***   get-methods    ***/

	/**
	 * This method allows to obtain a 2D point from the current 3D point.
	 * 
	 * @return
	 * 		a 2D point from the current 3D point
	 * 
	 */
	KGeoPoint2DReadOnlyInterface getPoint2D();

	/**
	 * Gets the level value.
	 * 
	 * @return
	 * 		the level value
	 * 
	 */
	float getLevel();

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
