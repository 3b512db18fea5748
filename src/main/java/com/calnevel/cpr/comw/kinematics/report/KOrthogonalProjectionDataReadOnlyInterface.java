package com.calnevel.cpr.comw.kinematics.report;

import com.calnevel.cpr.comw.kinematics.enumeration.KOrthogonalProjectionReport;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.exception.NotAvailableObjectException;

/**
 * The report getter declares no exception, while the projected point and its distance throw
 * NotAvailableObjectException when absent.
 */
public interface KOrthogonalProjectionDataReadOnlyInterface {

	KGeoPoint2DReadOnlyInterface getProjectedPoint() throws NotAvailableObjectException;

	KOrthogonalProjectionReport getOrthogonalProjectionReport();

	double getProjectedPointDistance() throws NotAvailableObjectException;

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
