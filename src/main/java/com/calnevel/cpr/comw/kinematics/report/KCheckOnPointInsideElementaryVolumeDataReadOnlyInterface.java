package com.calnevel.cpr.comw.kinematics.report;

import com.calnevel.cpr.comw.kinematics.enumeration.KPointBelongingToElementaryVolumeReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KVolumeSideType;
import com.calnevel.cpr.comw.kinematics.utility.exception.NotAvailableObjectException;

/**
 * This interface represents the result of the control for the check of the containment 
 * of a point inside a three-dimensional elementary volume.
 * 
 *
 * 
 */
public interface KCheckOnPointInsideElementaryVolumeDataReadOnlyInterface {

	/**
	 * Gets the side identifier.
	 * 
	 * 
	 * @return
	 * 		the requested side identifier
	 * @throws NotAvailableObjectException
	 * 		if the side identifier is not available
	 * 
	 */
	int getSideIdentifier() throws NotAvailableObjectException;

	/**
	 * Gets the report relating to the Evaluation Point
	 * inside a three-dimensional elementary volume.
	 * 
	 * 
	 * @return
	 * 		the requested report
	 * 
	 */
	KPointBelongingToElementaryVolumeReport getPointVolumeReport();

	/**
	 * Gets the report relating to "Volume side type"
	 * with respect to a three-dimensional elementary volume.
	 * 
	 * 
	 * @return
	 * 		the requested report
	 * 
	 */
	KVolumeSideType getVolumeSideTypeReport();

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
