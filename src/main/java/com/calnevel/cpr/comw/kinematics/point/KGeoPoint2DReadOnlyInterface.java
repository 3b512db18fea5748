package com.calnevel.cpr.comw.kinematics.point;

import com.calnevel.cpr.comw.kinematics.direction.KBearingReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KPointAtDistanceDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.BearingReadOnlyInterface;

/**
 * This interface represents a two-dimensional geographical point.
 * 
 * 
 * 
 */
public interface KGeoPoint2DReadOnlyInterface {

	/**
	 * This method allows to obtain the point to the calculated distance from a reference point.
	 * 
	 * @param kDirectionIn
	 * 		an direction
	 * @param dDistanceIn
	 * 		a given distance
	 * @return
	 * 		an "EstimatedPointAtDistance" object, that contains some results returned by the function:
	 * 			- estimate point;
	 * 			- origin direction;
	 * 			- destination direction.
	 * @throws InvalidParameterException
	 * 		if the distance value is negative
	 * @throws InternalConstructionException
	 * 		if it is not possible to create a point distance object
	 * 
	 */
	KPointAtDistanceDataReadOnlyInterface getPointAtDistanceAlongDirection(BearingReadOnlyInterface kDirectionIn, double dDistanceIn)
			throws InvalidParameterException, InternalConstructionException;

	/**
	 * This method allows to obtain the point to the calculated distance from a reference point.
	 *
	 * @param kDirectionIn
	 *            an kDirection
	 * @param dDistanceIn
	 *            a given distance
	 * @return an "EstimatedPointAtDistance" object, that contains some results returned by the function:
	 *         - estimate point;
	 *         - origin direction;
	 *         - destination direction.
	 * @throws InternalConstructionException
	 *             if it is not possible to create a point distance object
	 * @throws InvalidParameterException
	 *             if the distance value is negative
	 *
	 */
	KPointAtDistanceDataReadOnlyInterface getPointAtDistanceAlongDirection(KBearingReadOnlyInterface kDirectionIn,
			double dDistanceIn) throws InvalidParameterException, InternalConstructionException;

	/***   get-methods    ***/

	/**
	 * Gets the latitude value.
	 * 
	 * @return
	 * 		the latitude value
	 * 
	 */
	int getLatitude();

	/**
	 * Gets the longitude value.
	 * 
	 * @return
	 * 		the longitude value
	 * 
	 */
	int getLongitude();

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
