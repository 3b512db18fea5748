package com.calnevel.cpr.comw.kinematics.point;

import com.calnevel.cpr.comw.kinematics.direction.KBearingReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.enumeration.KManoeuvreType;
import com.calnevel.cpr.comw.kinematics.enumeration.KTurnDirectionEnum;
import com.calnevel.cpr.comw.kinematics.report.KIntersectWithRadialDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KManoeuvreDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KCircleReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.BearingReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;

/**
 * This class represents a “Fix”, i.e. a geographical point associated with an attribute bearing.
 * This attribute could be a course, a direction or remain not available according to which operation 
 * has to be accomplished.
 * 
 * 
 * 
 */
public interface KFixReadOnlyInterface {

	/**
	 * This method allows to compute the intersection between the current point, associated with a 
	 * specific direction, and a given point, associated with a specific direction.
	 * 
	 * @param p2DIn
	 * 		a given point
	 * @param dIn
	 * 		a given direction
	 * @param dVariationIn
	 * 		the max tolerated variation for the intersection between the two directions
	 * @return
	 * 		an “IntersectRadials” object, contains all the results of the function:
	 * 			- the calculated intersection point, if it is found;
	 * 			- the top relationship between given point and current point;
	 * 			- the top relationship between given direction and current direction.
	 * 		If either the current direction or the given direction are not available throws an exception
	 * @throws InvalidParameterException
	 * 		if the bearings are not available
	 * @throws InternalConstructionException
	 * 		if it is not possible to create an intersected radials object
	 * 
	 */
	KIntersectWithRadialDataReadOnlyInterface intersectRadials(GeoPoint2DReadOnlyInterface p2DIn, BearingReadOnlyInterface dIn, double dVariationIn)
			throws InvalidParameterException, InternalConstructionException;

	/**
	 * This method allows to compute the intersection between the current point, associated 
	 * with a specific direction, and a given point, associated with a specific direction.
	 * 
	 * @param kFixPointIn
	 * 		a given point
	 * @param dVariationIn
	 * 		the max tolerated variation for the intersection
	 * @return
	 * 		an “IntersectRadials” object, contains all the results of the function:
	 * 			- the calculated intersection point, if it is found;
	 * 			- the top relationship between given point and current point;
	 * 			- the top relationship between given direction and current direction.
	 * 		If either the current direction or the given direction are not available throws an exception
	 * @throws InvalidParameterException
	 * 		if the bearings are not available
	 * @throws InternalConstructionException
	 * 		if it is not possible to create an intersected radial object 
	 * 
	 */
	KIntersectWithRadialDataReadOnlyInterface intersectRadials(KFixReadOnlyInterface kFixPointIn, double dVariationIn)
			throws InvalidParameterException, InternalConstructionException;

	/**
	 * This method allows to compute the intersection between the current point, associated 
	 * with a specific direction, and a given point, associated with a specific direction.
	 * 
	 * @param kGeoPoint2dIn
	 * 		a given point
	 * @param kBearingIn
	 * 		a given direction
	 * @param dVariationIn
	 * 		the max tolerated variation for the intersection
	 * @return
	 * 		an “IntersectRadials” object, contains all the results of the function:
	 * 			- the calculated intersection point, if it is found;
	 * 			- the top relationship between given point and current point;
	 * 			- the top relationship between given direction and current direction.
	 * 		If either the current direction or the given direction are not available throws an exception
	 * @throws InvalidParameterException
	 * 		if the bearings are not available
	 * @throws InternalConstructionException
	 * 		if it is not possible to create an intersected radial object 
	 * 
	 */
	KIntersectWithRadialDataReadOnlyInterface intersectRadials(KGeoPoint2DReadOnlyInterface kGeoPoint2dIn,
			KBearingReadOnlyInterface kBearingIn, double dVariationIn)
			throws InvalidParameterException, InternalConstructionException;


	/**
	 * This method allows to compute the intersection between the current point, associated with a specific direction, and a given circle.
	 * 
	 * @param kGeoPoint2dIn
	 * 		a 2D point
	 * @param dRadiusIn
	 *		the value of the radius
	 * @return
	 * 		an “IntersectRadials” object, contains all the results of the function:
	 * 		results of the function
	 * @throws InvalidParameterException
	 * 		if the bearings are not available
	 * @throws InternalConstructionException
	 * 		if it is not possible to create an intersected radial object 
	 * 
	 */
	KIntersectWithRadialDataReadOnlyInterface intersectCircleWithDirection(GeoPoint2DReadOnlyInterface kGeoPoint2dIn, double dRadiusIn)
			throws InvalidParameterException, InternalConstructionException;

	/**
	 * This method allows to compute the intersection between the current point, associated with a specific direction, and a given circle.
	 * 
	 * @param kPoint2dIn
	 * 		a 2D point
	 * @param dRadiusIn
	 *		the value of the radius
	 * @return
	 * 		an “IntersectRadials” object, contains all the results of the function:
	 * 		results of the function
	 * @throws InvalidParameterException
	 * 		if the bearings are not available
	 * @throws InternalConstructionException
	 * 		if it is not possible to create an intersected radial object 
	 * 
	 */
	KIntersectWithRadialDataReadOnlyInterface intersectCircleWithDirection(KGeoPoint2DReadOnlyInterface kPoint2dIn, double dRadiusIn)
			throws InvalidParameterException, InternalConstructionException;

	/**
	 * This method allows to compute the intersection between the current point, 
	 * associated with a specific direction, and a given circle.
	 * 
	 * @param kCircleIn
	 * 		a Circle entity
	 * @return
	 * 		an “IntersectRadials” object that contains the results to return the information needed 
	 * to calculate the intersection points between the two elements (point, assigned direction 
	 * and circumference).
	 * @throws InternalConstructionException
	 * 		if it is not possible to create an intersected radial object 
	 * @throws InvalidParameterException
	 * 		if the bearings are not available
	 * 
	 */
	KIntersectWithRadialDataReadOnlyInterface intersectCircleWithDirection(KCircleReadOnlyInterface kCircleIn)
			throws InternalConstructionException, InvalidParameterException;

	/**
	 * This method calculate the orthogonal distance between two straight lines, specifically: 
	 * the given point and the current direction and another point with the direction normal to 
	 * the current one.
	 * 
	 * @param p2Din
	 * 		a given point
	 * @param headingInputIn
	 * 		the direction to calculate
	 * @param dGroundSpeedIn
	 * 		the speed
	 * @param dBankAngleIn
	 * 		the bank angle
	 * @param kTurnIn
	 * 		the turn direction
	 * @param KManoeuvreTypeIn
	 * 		an enumeration
	 * @return
	 * 		a “ManoeuvreData” object that contains all the results of the function:
	 * 			- circle data;
	 * 			- predicted entry point;
	 * 			- distance from virtual point;
	 * 			- tangent points.
	 * @throws InternalConstructionException
	 * 		if it is not possible to create a manoeuvre object 
	 * @throws InvalidParameterException
	 * 		if the bearings are not available
	 * 
	 */
	KManoeuvreDataReadOnlyInterface findCentreRadiusFromHeadingCourse(GeoPoint2DReadOnlyInterface p2Din, BearingReadOnlyInterface headingInputIn,
			double dGroundSpeedIn, double dBankAngleIn, KTurnDirectionEnum kTurnIn, KManoeuvreType KManoeuvreTypeIn)
			throws InvalidParameterException, InternalConstructionException ;

	/**
	 * This method calculate the orthogonal distance between two straight lines, specifically: 
	 * the given point and the current direction and another point with the direction normal to 
	 * the current one.
	 * 
	 * @param kFixPointIn
	 * 		a given point
	 * @param dGroundSpeedIn
	 * 		the speed
	 * @param dBankAngleIn
	 * 		the bank angle
	 * @param kTurnIn
	 * 		the turn direction
	 * @param KManoeuvreTypeIn
	 * 		an enumeration
	 * @return
	 * 		a “ManoeuvreData” object that contains all the results of the function:
	 * 			- circle data;
	 * 			- predicted entry point;
	 * 			- distance between predicted start point and tangent point;
	 * 			- route into turn;
	 * 			- remaining route.
	 * @throws InternalConstructionException
	 * 		if it is not possible to create a manoeuvre object 
	 * @throws InvalidParameterException
	 * 		if the bearings are not available
	 * 
	 */
	KManoeuvreDataReadOnlyInterface findCentreRadiusFromHeadingCourse(KFixReadOnlyInterface kFixPointIn, double dGroundSpeedIn,
			double dBankAngleIn, KTurnDirectionEnum kTurnIn, KManoeuvreType KManoeuvreTypeIn) throws InvalidParameterException, InternalConstructionException ;

	/**
	 * This method allows to move around any type of direction entered in order to verify the extremes of 
	 * the path before and after a turn. Initially, with this method, we calculate the remaining time before 
	 * the lay is performed and the points on the turn between which we should traverse the curve.
	 * 
	 * @param course
	 * 		the value of course we want to start
	 * @param finalDirection
	 * 		the value of final direction to reach
	 * @param kTurnIn
	 * 		the turn direction
	 * @return
	 * 		a “ManoeuvreData” object that contains all the results of the function:
	 * 			- circle data;
	 * 			- predicted entry point;
	 * 			- tangent points;
	 * 			- distance between predicted start point and tangent point.
	 * @throws InternalConstructionException
	 * 		if it is not possible to create a manoeuvre object 
	 * @throws InvalidParameterException
	 * 		if the bearings are not available
	 * 
	 */
	KManoeuvreDataReadOnlyInterface courseToFinalDirection(double course, BearingReadOnlyInterface finalDirection, KTurnDirectionEnum kTurnIn)
			throws InvalidParameterException, InternalConstructionException;

	/**
	 * This method allow to return a string with all the information of this object.
	 * 
	 * @return
	 * 		a string with all the information of this object.
	 * 
	 */
	@Override
	String toString();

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
	 * Gets the direction value.
	 * 
	 * @return
	 * 		the direction value
	 * 
	 */
	KBearingReadOnlyInterface getDirection();

}
