package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFlightLevelReadOnlyInterface;

/**
 * Read-only view of one coordination parameter set. Several values, when present, override the
 * matching value of the coordination parameter set for the whole rule or for one condition group.
 * The thresholds compare differently: the altitude threshold for revision sending must be
 * exceeded, while the automatic unskip triggers when the difference is greater than or equal to
 * its level. Times are in minutes or seconds according to the return type. CoordinationParameters
 * returns null for any value it was built with as null, including isFullAtsuSkipAllowed.
 */
public interface CoordinationParametersReadOnlyInterface {
	/**
	 * Shall contain the value of tc_naexe_aorentry for either the rule as a whole or this
	 * condition group set. In such case the value specified in the coordination parameter
	 * set is ignored.
	 */
	SPDurationMinutesReadOnlyInterface getDelayBetweenNearExeAndAOREntry();

	/**
	 * Shall contain the value of d_naexe_aorentry for either the rule as a whole or this
	 * condition group set. In such case the value specified in the coordination parameter
	 * set is ignored.
	 */
	SPDistanceNmReadOnlyInterface getDistanceBetweenNearExeAndAOREntry();

	/**
	 * Shall contain the value of tc_naexit_aorexit for either the rule as a whole or this
	 * condition group set. In such case the value specified in the coordination parameter
	 * set is ignored.
	 */
	SPDurationMinutesReadOnlyInterface getDelayBetweenNearExitAndAORExit();

	/**
	 * Shall contain the value of d_naexit_aorexit for either the rule as a whole or this
	 * condition group set. In such case the value specified in the coordination parameter
	 * set is ignored.
	 */
	SPDistanceNmReadOnlyInterface getDistanceBetweenNearExitAndAORExit();

	/**
	 * Shall contain the value of tc_napl_aorentry for either the rule as a whole or this
	 * condition group set. In such case the value specified in the coordination parameter
	 * set is ignored.
	 */
	SPDurationMinutesReadOnlyInterface getDelayBetweenNearPlanningAndAOREntry();

	/**
	 * Shall contain the value of d_napl_aorentry for either the rule as a whole or this
	 * condition group set. In such case the value specified in the coordination parameter
	 * set is ignored.
	 */
	SPDistanceNmReadOnlyInterface getDistanceBetweenNearPlanningAndAOREntry();

	/**
	 * Maximum time to process a proposal in the receiving unit
	 */
	SPDurationSecondsReadOnlyInterface getProposalAcceptanceTimeOut();

	/**
	 * Altitude difference that must be exceeded to automatically send a requested revision
	 */
	SPFlightLevelReadOnlyInterface getAltitudeThresholdForRevisionSending();

	/**
	 * Shall contain the value of tdmnmin for either the rule as a whole or this
	 * condition group set. In such case the value specified in the coordination parameter
	 * set is ignored.
	 */
	SPDurationSecondsReadOnlyInterface getTimeThresholdForRevisionSending();

	/**
	 * Shall contain the value of ddmnmin for either the rule as a whole or this
	 * condition group set. In such case the value specified in the coordination parameter
	 * set is ignored.
	 */
	SPDistanceNmReadOnlyInterface getLateralDeviationThresholdForRevisionSending();

	/**
	 *  Shall contain the value of tdinvaliduppbf for either the rule as a whole or this condition group set. In such case the value specified in the coordination parameter set is ignored.
	 */
	SPDurationMinutesReadOnlyInterface getTimeForABI();

	/**
	 *  Shall contain the value of tdinvalidddeltadf for either the rule as a whole or this condition group set. In such case the value specified in the coordination parameter set is ignored.
	 */
	SPDistanceNmReadOnlyInterface getDistanceForABI();

	/**
	 * Shall contain the level difference over which an automatic unskip shall be performed. An automatic unskip shall be performed if the difference between the original XFL and the XFL proposed in a skip response is higher than or equal to the automatic unskip threshold.
	 */
	SPFlightLevelReadOnlyInterface getLevelDifferenceOverAutoUnskip();

	/**
	 * True if the ATSU rights to skip the XFL is allowed without unskipping it in advance.
	 */
	Boolean isFullAtsuSkipAllowed();
}
