package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.MainCoordState;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;

/**
 * Keyed by ATSU through DataWithKey and ordered through Comparable. ATSUProfileTuning derives both
 * from getTheATSU, so key and order agree. By their types, the minimum distance is in nautical
 * miles and the minimum time is in minutes.
 */
public interface ATSUProfileTuningReadOnlyInterface extends
		DataWithKey<ATSUReadOnlyInterface>,
		Comparable<ATSUProfileTuningReadOnlyInterface> {

	/**
	 * @return the ATSU reference
	 */
	ATSUReadOnlyInterface getTheATSU();

	/**
	 * @return true if this ATSU allows CDR replacement
	 */
	boolean isAllowsCDRReplacement();

	/**
	 * @return true if this ATSU allows alternate routes replacement
	 */
	boolean isAllowsAlternateRoutesReplacement();

	/**
	 * @return list of coordination states for which CDR replacement is allowed
	 */
	ReadOnlyList<MainCoordState> getCDRReplacementCoordStatesList();
	
	/**
	 * @return min distance for CDR replacement
	 */
	SPDistanceNmReadOnlyInterface getCDRReplacementMinDist();

	/**
	 *  @return min time for CDR replacement
	 */
	SPDurationMinutesReadOnlyInterface getCDRReplacementMinTime();

}
