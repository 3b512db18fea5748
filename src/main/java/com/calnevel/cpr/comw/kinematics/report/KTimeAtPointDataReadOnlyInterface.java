package com.calnevel.cpr.comw.kinematics.report;

import com.calnevel.cpr.comw.kinematics.enumeration.KEvaluationPointReport;
import com.calnevel.cpr.comw.kinematics.utility.exception.NotAvailableObjectException;

/**
 * The Interface KTimeAtPointDataReadOnlyInterface.
 */
public interface KTimeAtPointDataReadOnlyInterface {

	/**
	 * Gets the expected time over.
	 *
	 * @return the expected time over
	 * @throws NotAvailableObjectException the not available object exception
	 */
	long getExpectedTimeOver() throws NotAvailableObjectException;
	
	/**
	 * Gets the evaluation report.
	 *
	 * @return the evaluation report
	 */
	KEvaluationPointReport getEvaluationReport();
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString();	
	
}
