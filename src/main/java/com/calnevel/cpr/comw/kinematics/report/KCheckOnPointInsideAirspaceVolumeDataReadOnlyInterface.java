package com.calnevel.cpr.comw.kinematics.report;

import com.calnevel.cpr.comw.kinematics.enumeration.KPointBelongingToAirspaceVolumeReport;

/**
 * This interface represents the result of a containment check of a point
 * inside a polygonal (horizontal) volume.
 * 
 * 
 * 
 */
public interface KCheckOnPointInsideAirspaceVolumeDataReadOnlyInterface {

	/**
	 * Gets the report relating to the Evaluation Point
	 * inside a polygonal (horizontal) volume.
	 * 
	 * 
	 * @return
	 * 		the requested report
	 * 
	 */
	KPointBelongingToAirspaceVolumeReport getPointVolumeReport();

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
