package com.calnevel.cpr.comw.kinematics.report;

import com.calnevel.cpr.comw.kinematics.direction.KBearingReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.enumeration.KManoeuvreReport;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KCircleReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.exception.NotAvailableObjectException;

/**
 * This interface represents the report with all the parameters of a manoeuvre.
 * 
 * 
 * 
 */
public interface KManoeuvreDataReadOnlyInterface {

	/**
	 * Gets the circular sector of which the calculation of the parameters of a manoeuvre is processed.
	 * 
	 * @return
	 * 		the circular geographic sector
	 * @throws NotAvailableObjectException
	 * 		if no sector is available
	 * 
	 */
	KCircleReadOnlyInterface getCircleData() throws NotAvailableObjectException;

	/**
	 * Gets the point of tangency between the straight line and the incoming turn.
	 * It's always the tangent point farthest from the calculated arc among the two alternative tangent points.
	 * 
	 * @return
	 * 		the intersection point between manoeuvre and direction
	 * @throws NotAvailableObjectException
	 * 		if there is no intersected point 
	 * 
	 */
	KGeoPoint2DReadOnlyInterface getTangentPoint() throws NotAvailableObjectException;

	/**
	 * Gets the 2D value for predicted start point.
	 * 
	 * @return
	 * 		the 2D value for predicted start point
	 * @throws NotAvailableObjectException
	 * 		if there is no available point for the estimated one
	 * 
	 */
	KGeoPoint2DReadOnlyInterface getPredictedStartPoint() throws NotAvailableObjectException;

	/**
	 * Gets the value for distance between predicted start point and tangent point.
	 * 
	 * @return
	 * 		the value for distance between predicted start point and tangent point
	 * @throws NotAvailableObjectException
	 * 		if there is no available distance for the entry point and the point of tangency
	 * 
	 */
	double getDistancePredictedStartPoint() throws NotAvailableObjectException;

	/**
	 * Gets the value for initial predicted initial heading.
	 * 
	 * @return
	 * 		the value for initial predicted initial heading
	 * @throws NotAvailableObjectException
	 * 		if there is no available bearing for the estimated heading
	 * 
	 */
	KBearingReadOnlyInterface getPredictedInitialHeading() throws NotAvailableObjectException;

	/**
	 * Gets the report showing whether the calculation has been exhausted.
	 * 
	 * @return
	 * 		the report showing whether the calculation has been exhausted
	 * 
	 */
	KManoeuvreReport getManoeuvreReport();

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
