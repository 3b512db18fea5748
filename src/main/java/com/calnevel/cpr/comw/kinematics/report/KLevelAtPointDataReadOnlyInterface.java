package com.calnevel.cpr.comw.kinematics.report;

import com.calnevel.cpr.comw.kinematics.enumeration.KEvaluationPointReport;
import com.calnevel.cpr.comw.kinematics.utility.exception.NotAvailableObjectException;

/**
 * This interface represents the result of the evaluation of the level of a point along a route.
 * 
 * 
 * 
 */
public interface KLevelAtPointDataReadOnlyInterface {

	/**
	 * Gets level estimated.
	 * 
	 * @return
	 * 		the estimated level value
	 * @throws NotAvailableObjectException
	 * 		if the estimated level is not available.
	 * 
	 */
	float getEstimatedLevel() throws NotAvailableObjectException;

	/**
	 * Gets the report relating to "Evaluation Point".
	 * 
	 * @return
	 * 		the requested report
	 * 
	 */
	KEvaluationPointReport getEvaluationReport();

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
