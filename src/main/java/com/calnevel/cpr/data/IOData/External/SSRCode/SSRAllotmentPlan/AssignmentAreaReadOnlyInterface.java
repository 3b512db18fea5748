package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;

/**
 * Defines the area within which the SSR Codes must be unique.
 * 
 */
public interface AssignmentAreaReadOnlyInterface {

	/**
	 * The maximum number of ATSUs that can be defined for an AssignmentArea.
	 */
	public static final short MAX_ATSUS = 16;

	/**
	 * Access method.
	 */
	public ReadOnlyList<ATSUReadOnlyInterface> getListOfATSUs();

}
