package com.calnevel.cpr.comw.kinematics.report;

import com.calnevel.cpr.comw.kinematics.point.KGeoPoint4DReadOnlyInterface;

/**
 * Carries a single estimated 4D point, returned without any declared availability exception.
 */
public interface KPointAtTimeDataReadOnlyInterface {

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
