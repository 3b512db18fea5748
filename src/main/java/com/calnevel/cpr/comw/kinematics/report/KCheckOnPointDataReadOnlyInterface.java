package com.calnevel.cpr.comw.kinematics.report;

import com.calnevel.cpr.comw.kinematics.enumeration.KCheckOnPointReport;

/**
 * This interface represents the result of a position check of the considered point.
 * 
 * 
 * 
 */
public interface KCheckOnPointDataReadOnlyInterface {

	/**
	 * Gets the side identifier.
	 * 
	 * @return
	 * 		the side identifier value
	 * 
	 */
	int getSideIdentifier();

	/**
	 * Gets the point enumeration.
	 * 
	 * @return
	 * 		the point enumeration
	 * 
	 */
	KCheckOnPointReport getPointReport();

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
