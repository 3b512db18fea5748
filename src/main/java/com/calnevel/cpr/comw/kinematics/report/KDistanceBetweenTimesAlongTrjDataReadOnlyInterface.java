package com.calnevel.cpr.comw.kinematics.report;

import com.calnevel.cpr.comw.kinematics.enumeration.KDirectionMode;

/**
 * Read-only result that pairs an estimated distance with a direction mode.
 */
public interface KDistanceBetweenTimesAlongTrjDataReadOnlyInterface {

	double getEstimateDistance();

	KDirectionMode getDirectionAttribute();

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
