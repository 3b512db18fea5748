package com.calnevel.cpr.comw.kinematics.report;

import com.calnevel.cpr.comw.kinematics.enumeration.KComingFrom2DReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KCrossingTypeAttribute;
import com.calnevel.cpr.comw.kinematics.enumeration.KGoTo2DReport;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;

/**
 * One crossing: its point, distance and segment identifier, with go-to, coming-from and
 * crossing-type reports.
 */
public interface KPolygonal2DIntersectionItemReadOnlyInterface {

	KGeoPoint2DReadOnlyInterface getIntersectionPoint();

	double getIntersectionDistance();

	int getSegmentID();

	KGoTo2DReport getGoto2DReport();

	KComingFrom2DReport getComingfrom2DReport();

	KCrossingTypeAttribute getCrossingType();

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
