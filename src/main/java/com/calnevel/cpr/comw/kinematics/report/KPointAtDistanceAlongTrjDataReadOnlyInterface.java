package com.calnevel.cpr.comw.kinematics.report;

import com.calnevel.cpr.comw.kinematics.enumeration.KEvaluationPointReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KPointAtDistanceAlongTrjReport;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint4DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.exception.NotAvailableObjectException;

/**
 * Only getEvaluationReport declares no NotAvailableObjectException; the estimated point, point
 * report and segment identifier may be absent.
 */
public interface KPointAtDistanceAlongTrjDataReadOnlyInterface {

	KGeoPoint4DReadOnlyInterface getEstimatedPoint() throws NotAvailableObjectException;

	KPointAtDistanceAlongTrjReport getPointReport() throws NotAvailableObjectException;

	KEvaluationPointReport getEvaluationReport();

	int getSegmentIdentifier() throws NotAvailableObjectException;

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
