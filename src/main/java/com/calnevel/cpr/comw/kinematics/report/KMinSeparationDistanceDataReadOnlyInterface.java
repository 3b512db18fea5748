package com.calnevel.cpr.comw.kinematics.report;

/**
 * The estimated distance comes together with whether the routes intersect.
 */
public interface KMinSeparationDistanceDataReadOnlyInterface {

	boolean areRoutesIntersected();

	double getEstimateDistance();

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
