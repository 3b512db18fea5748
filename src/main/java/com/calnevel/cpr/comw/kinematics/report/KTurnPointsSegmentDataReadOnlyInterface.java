package com.calnevel.cpr.comw.kinematics.report;

import com.calnevel.cpr.comw.kinematics.enumeration.KTurnPointsReport;
import com.calnevel.cpr.comw.kinematics.point.KTrajectoryPointReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.exception.NotAvailableObjectException;

import java.util.ArrayList;

/**
 * The Interface KTurnPointsSegmentDataReadOnlyInterface.
 */
public interface KTurnPointsSegmentDataReadOnlyInterface {

	/**
	 * Gets the turn point list.
	 *
	 * @return the turn point list
	 * @throws NotAvailableObjectException the not available object exception
	 */
	ArrayList<KTrajectoryPointReadOnlyInterface> getTurnPointList() throws NotAvailableObjectException;
	
	/**
	 * Gets the turn points report.
	 *
	 * @return the turn points report
	 */
	KTurnPointsReport getTurnPointsReport();
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString();
	
}
