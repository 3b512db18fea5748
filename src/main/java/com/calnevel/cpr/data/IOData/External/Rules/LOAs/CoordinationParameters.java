package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFlightLevelReadOnlyInterface;

/**
 * Coordination parameter set for an LOA. Every value is stored as passed and may be null,
 * including fullAtsuSkip, which is a Boolean and so has three states. Units follow the types: the
 * near-exe, near-exit, near-planning and ABI times are in minutes, while the proposal timeout and
 * the revision time threshold are in seconds.
 */
public class CoordinationParameters implements  CoordinationParametersReadOnlyInterface{
	/**
	 * Shall contain the value of tc_naexe_aorentry for either the rule as a whole or this
	 * condition group set. In such case the value specified in the coordination parameter
	 * set is ignored.
	 */
	private final  SPDurationMinutesReadOnlyInterface delayBetweenNearExeAndAOREntry;

	/**
	 * Shall contain the value of d_naexe_aorentry for either the rule as a whole or this
	 * condition group set. In such case the value specified in the coordination parameter
	 * set is ignored.
	 */
	private final SPDistanceNmReadOnlyInterface distanceBetweenNearExeAndAOREntry;

	/**
	 * Shall contain the value of tc_naexit_aorexit for either the rule as a whole or this
	 * condition group set. In such case the value specified in the coordination parameter
	 * set is ignored.
	 */
	private final SPDurationMinutesReadOnlyInterface delayBetweenNearExitAndAORExit;

	/**
	 * Shall contain the value of d_naexit_aorexit for either the rule as a whole or this
	 * condition group set. In such case the value specified in the coordination parameter
	 * set is ignored.
	 */
	private final SPDistanceNmReadOnlyInterface distanceBetweenNearExitAndAORExit;

	/**
	 * Shall contain the value of tc_napl_aorentry for either the rule as a whole or this
	 * condition group set. In such case the value specified in the coordination parameter
	 * set is ignored.
	 */
	private final SPDurationMinutesReadOnlyInterface delayBetweenNearPlanningAndAOREntry;

	/**
	 * Shall contain the value of d_napl_aorentry for either the rule as a whole or this
	 * condition group set. In such case the value specified in the coordination parameter
	 * set is ignored.
	 */
	private final SPDistanceNmReadOnlyInterface distanceBetweenNearPlanningAndAOREntry;

	/**
	 * Maximum time to process a proposal in the receiving unit
	 */
	private final SPDurationSecondsReadOnlyInterface proposalAcceptanceTimeOut;

	/**
	 * Altitude difference that must be exceeded to automatically send a requested revision
	 */
	private final SPFlightLevelReadOnlyInterface altitudeThresholdForRevisionSending;
	
	/**
	 * Shall contain the value of tdmnmin for either the rule as a whole or this
	 * condition group set. In such case the value specified in the coordination parameter
	 * set is ignored.
	 */
	private final SPDurationSecondsReadOnlyInterface timeThresholdForRevisionSending;

	/**
	 * Shall contain the value of ddmnmin for either the rule as a whole or this
	 * condition group set. In such case the value specified in the coordination parameter
	 * set is ignored.
	 */
	private final SPDistanceNmReadOnlyInterface lateralDeviationThresholdForRevisionSending;

	/**
	 *  Shall contain the value of tdinvaliduppbf for either the rule as a whole or this condition group set. In such case the value specified in the coordination parameter set is ignored.
	 */
	private final SPDurationMinutesReadOnlyInterface timeForABI;

	/**
	 *  Shall contain the value of tdinvalidddeltadf for either the rule as a whole or this condition group set. In such case the value specified in the coordination parameter set is ignored.
	 */
	private final SPDistanceNmReadOnlyInterface distanceForABI;

	/**
	 * Shall contain the level difference over which an automatic unskip shall be performed. An automatic unskip shall be performed if the difference between the original XFL and the XFL proposed in a skip response is higher than or equal to the automatic unskip threshold.
	 */
	private final SPFlightLevelReadOnlyInterface levelDifferenceOverAutoUnskip;

	/**
	 * True if the ATSU rights to skip the XFL is allowed without unskipping it in advance.
	 */
	private final Boolean fullAtsuSkip;

	/**
	 * Creation method
	 */
	public CoordinationParameters(
			SPDurationMinutesReadOnlyInterface delayBetweenNearExeAndAOREntry,
			SPDistanceNmReadOnlyInterface distanceBetweenNearExeAndAOREntry,
			SPDurationMinutesReadOnlyInterface delayBetweenNearExitAndAORExit,
			SPDistanceNmReadOnlyInterface distanceBetweenNearExitAndAORExit,
			SPDurationMinutesReadOnlyInterface delayBetweenNearPlanningAndAOREntry,
			SPDistanceNmReadOnlyInterface distanceBetweenNearPlanningAndAOREntry,
			SPDurationSecondsReadOnlyInterface proposalAcceptanceTimeOut,
			SPFlightLevelReadOnlyInterface altitudeThresholdForRevisionSending,
			SPDurationSecondsReadOnlyInterface timeThresholdForRevisionSending,
			SPDistanceNmReadOnlyInterface lateralDeviationThresholdForRevisionSending,
			SPDurationMinutesReadOnlyInterface timeForABI,
			SPDistanceNmReadOnlyInterface distanceForABI,
			SPFlightLevelReadOnlyInterface levelDifferenceOverAutoUnskip,
			Boolean fullAtsuSkip) {

		// - store received values
		this.delayBetweenNearExeAndAOREntry = delayBetweenNearExeAndAOREntry;
		// Many parameters share a type, for example the three minute delays and the NM distances.
		// Swapped arguments of the same type still compile, so match argument order against the
		// field names.
		this.distanceBetweenNearExeAndAOREntry = distanceBetweenNearExeAndAOREntry;
		this.delayBetweenNearExitAndAORExit = delayBetweenNearExitAndAORExit;
		this.distanceBetweenNearExitAndAORExit = distanceBetweenNearExitAndAORExit;
		this.delayBetweenNearPlanningAndAOREntry = delayBetweenNearPlanningAndAOREntry;
		this.distanceBetweenNearPlanningAndAOREntry = distanceBetweenNearPlanningAndAOREntry;
		this.proposalAcceptanceTimeOut = proposalAcceptanceTimeOut;
		this.altitudeThresholdForRevisionSending = altitudeThresholdForRevisionSending;
		this.timeThresholdForRevisionSending = timeThresholdForRevisionSending;
		this.lateralDeviationThresholdForRevisionSending = lateralDeviationThresholdForRevisionSending;
		this.timeForABI = timeForABI;
		this.distanceForABI = distanceForABI;
		this.levelDifferenceOverAutoUnskip = levelDifferenceOverAutoUnskip;
		// Kept as a Boolean object, so null stays distinct from false.
		this.fullAtsuSkip = fullAtsuSkip;
	}

	/** {@inheritDoc} */
	@Override
	public  SPDurationMinutesReadOnlyInterface getDelayBetweenNearExeAndAOREntry() {
		return delayBetweenNearExeAndAOREntry;
	}

	/** {@inheritDoc} */
	@Override
	public  SPDistanceNmReadOnlyInterface getDistanceBetweenNearExeAndAOREntry() {
		return distanceBetweenNearExeAndAOREntry;
	}

	/** {@inheritDoc} */
	@Override
	public  SPDurationMinutesReadOnlyInterface getDelayBetweenNearExitAndAORExit() {
		return delayBetweenNearExitAndAORExit;
	}

	/** {@inheritDoc} */
	@Override
	public  SPDistanceNmReadOnlyInterface getDistanceBetweenNearExitAndAORExit() {
		return distanceBetweenNearExitAndAORExit;
	}

	/** {@inheritDoc} */
	@Override
	public SPDurationMinutesReadOnlyInterface getDelayBetweenNearPlanningAndAOREntry() {
		return delayBetweenNearPlanningAndAOREntry;
	}

	/** {@inheritDoc} */
	@Override
	public SPDistanceNmReadOnlyInterface getDistanceBetweenNearPlanningAndAOREntry() {
		return distanceBetweenNearPlanningAndAOREntry;
	}

	/** {@inheritDoc} */
	@Override
	public SPDurationSecondsReadOnlyInterface getProposalAcceptanceTimeOut() {
		// In seconds, unlike the minute-based delays above.
		return proposalAcceptanceTimeOut;
	}

	@Override
	public SPFlightLevelReadOnlyInterface getAltitudeThresholdForRevisionSending() {
		// The difference must exceed this threshold, not merely equal it. With a threshold of 20
		// levels, a 20-level difference sends nothing and a 30-level difference triggers the
		// revision.
		return altitudeThresholdForRevisionSending;
	}

	@Override
	public SPDurationSecondsReadOnlyInterface getTimeThresholdForRevisionSending() {
		return timeThresholdForRevisionSending;
	}

	@Override
	public SPDistanceNmReadOnlyInterface getLateralDeviationThresholdForRevisionSending() {
		return lateralDeviationThresholdForRevisionSending;
	}

	@Override
	public SPDurationMinutesReadOnlyInterface getTimeForABI() {
		return timeForABI;
	}

	@Override
	public SPDistanceNmReadOnlyInterface getDistanceForABI() {
		return distanceForABI;
	}

	@Override
	public SPFlightLevelReadOnlyInterface getLevelDifferenceOverAutoUnskip() {
		// Unlike the revision threshold, equality is enough here. An original XFL of 350, a
		// proposed 310 and a threshold of 40 give a difference of 40, which triggers an automatic
		// unskip.
		return levelDifferenceOverAutoUnskip;
	}

	@Override
	public Boolean isFullAtsuSkipAllowed() {
		// Returns the stored Boolean unchanged. Unboxing a null result into a boolean throws
		// NullPointerException.
		return fullAtsuSkip;
	}
}
