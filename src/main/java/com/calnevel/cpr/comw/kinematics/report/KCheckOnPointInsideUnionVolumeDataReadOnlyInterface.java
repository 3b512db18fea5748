package com.calnevel.cpr.comw.kinematics.report;

import com.calnevel.cpr.comw.kinematics.enumeration.KPointBelongingToUnionVolumeReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KVolumeSideType;

/**
 * This interface represents the result of the control for the check of the containment 
 * of a point inside a three-dimensional union volume.
 * 
 * 
 * 
 */
public interface KCheckOnPointInsideUnionVolumeDataReadOnlyInterface {

	/**
	 * Gets the side identifier.
	 * 
	 * 
	 * @return
	 * 		the requested side identifier
	 * 
	 */
	int getSideIdentifier();

	/**
	 * Gets the report relating to the Evaluation Point
	 * inside a three-dimensional volume.
	 * 
	 * 
	 * @return
	 * 		the requested report
	 * 
	 */
	KPointBelongingToUnionVolumeReport getPointVolumeReport();

	/**
	 * Gets the report relating to "Volume side type"
	 * with respect to a three-dimensional volume.
	 * 
	 * 
	 * @return
	 * 		the requested report
	 * 
	 */
	KVolumeSideType getVolumeSideTypeReport();

	/**
	 * This method allows to return a string with all the information of this object.
	 * 
	 * 
	 * @return
	 * 		a string with all the information of this object.
	 * 
	 */
	@Override
	String toString();

}
