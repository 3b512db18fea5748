package com.calnevel.cpr.comw.kinematics.report;

import com.calnevel.cpr.comw.kinematics.enumeration.KIntersectionRadialReport;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.exception.NotAvailableObjectException;

/**
 * This interface represents the result of calculation of the intersection between the current point, 
 * associated with a specific direction, and a given circle.
 * 
 * 
 * 
 */
public interface KIntersectWithRadialDataReadOnlyInterface {

	/**
	 * Gets the intersection geographic point between two elements.
	 * 
	 * @return
	 * 		the intersection geographic point between two elements
	 * @throws NotAvailableObjectException
	 * 		if intersected point is not available
	 * 
	 */
	KGeoPoint2DReadOnlyInterface getEstimatedPoint() throws NotAvailableObjectException;

	/**
	 * Gets the value for tolerated distance from estimated point and reference point.
	 * 
	 * @return
	 * 		the value for tolerated distance from estimated point and reference point
	 * @throws NotAvailableObjectException
	 * 		if the tolerated distance for the intersection between the two directions is not available
	 * 
	 */
	double getDistanceFromRefPoint() throws NotAvailableObjectException;

	/**
	 * Gets the value for tolerated distance from estimated point and start point.
	 * 
	 * @return
	 * 		the value for tolerated distance from estimated point and start point
	 * @throws NotAvailableObjectException
	 * 		if the tolerated distance for the intersection between the two directions is not available
	 * 
	 */
	double getDistanceFromStartPoint() throws NotAvailableObjectException;

	/**
	 * Gets the report showing the precision of the calculation.
	 *  
	 * @return
	 *		the report showing the precision of the calculation
	 * 
	 */
	KIntersectionRadialReport getIntersectionPointReport();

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
