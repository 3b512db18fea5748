package com.calnevel.cpr.comw.kinematics.report;

import com.calnevel.cpr.comw.kinematics.enumeration.KIntersectionPointReport;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;

/**
 * One entry of an intersection list: a 2D point together with its own per-point report.
 */
public interface KIntersectionItemReadOnlyInterface {

	KGeoPoint2DReadOnlyInterface getIntersectionPoint2D();

	KIntersectionPointReport getIntersectionPointReport();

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
