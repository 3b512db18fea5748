package com.calnevel.cpr.comw.kinematics.report;

import com.calnevel.cpr.comw.kinematics.enumeration.KPointAtDistanceAlongTrjReport;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint4DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.exception.NotAvailableObjectException;

/**
 * Every getter here declares NotAvailableObjectException, and unlike the distance-based trajectory
 * result there is no evaluation report.
 */
public interface KPointAtDistanceFromTimeAlongTrjDataReadOnlyInterface {

	KGeoPoint4DReadOnlyInterface getEstimatedPoint()throws NotAvailableObjectException;

	KPointAtDistanceAlongTrjReport getPointReport()throws NotAvailableObjectException;

	int getSegmentIdentifier()throws NotAvailableObjectException;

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
