package com.calnevel.cpr.comw.kinematics.report;

import com.calnevel.cpr.comw.kinematics.point.KGeoPoint4DReadOnlyInterface;

/**
 * The estimated point is declared without NotAvailableObjectException, unlike the distance-based
 * results.
 */
public interface KPointAtLevelDataReadOnlyInterface {

	KGeoPoint4DReadOnlyInterface getEstimatedPoint();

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
