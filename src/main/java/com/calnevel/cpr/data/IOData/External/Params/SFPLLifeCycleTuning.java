/*
 * Holds one fixed set of SFPL life-cycle tuning values: timeouts and delays as minute or hour
 * durations, distances in nautical miles, a threshold in feet, unsigned-short counts, a default
 * responsibility and several on/off switches. The constructor receives every value by position and
 * stores it in a final field. Each getter returns its field unchanged, so nothing is computed,
 * defaulted or validated here. getKey turns the dummyKey flag into the record's key, and
 * SFPLLifeCycleTuningCol can wrap one instance.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPUnsignedShortReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationHoursReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;

/**
 * State comes only from the constructor, and there are no setters, so changing a value means
 * building a new instance. References are stored as passed, so the caller and this object point at
 * the same objects.
 */
public class SFPLLifeCycleTuning implements SFPLLifeCycleTuningReadOnlyInterface
{
	/**
	 * Measured in hours, unlike the minute-based durations around it; the separate interface type
	 * keeps that unit attached to the value.
	 */
	private final SPDurationHoursReadOnlyInterface timeBeforeSFPLDelation;
	/**
	 * Most fields from here down share the type SPDurationMinutesReadOnlyInterface, so the
	 * compiler cannot tell one from another. Only the constructor's parameter order sends each
	 * value to the right field.
	 */
	private final SPDurationMinutesReadOnlyInterface pointAPLTermTimeout;
	private final SPDurationMinutesReadOnlyInterface departureRegressionDelay;
	private final SPDurationMinutesReadOnlyInterface preActivationTime; // SFPL
	// time
	private final SPDurationMinutesReadOnlyInterface postActivationAfterETA;
	private final SPDurationMinutesReadOnlyInterface regressionDelayAPPACC; // SFPL
	// time
	private final SPDurationMinutesReadOnlyInterface afterLeaveAOITime;
	/**
	 * These three state timeouts are the 8th, 9th and 10th constructor arguments, all of the same
	 * type.
	 */
	private final SPDurationMinutesReadOnlyInterface activeStateTimeout;
	private final SPDurationMinutesReadOnlyInterface passiveStateTimeout;
	private final SPDurationMinutesReadOnlyInterface preActiveStateTimeout;
	private final SPDurationMinutesReadOnlyInterface afterDecorrelationTime;
	private final SPDurationMinutesReadOnlyInterface timeBeforeAOIEntry;
	/**
	 * Held in nautical miles, next to timeBeforeAOIEntry, which is a minute duration.
	 */
	private final SPDistanceNmReadOnlyInterface distanceBeforeAOIEntry;
	private final SPDurationMinutesReadOnlyInterface postActiveTimeAfterTransitionPoint; // SFPL
	// time
	private final SPDurationMinutesReadOnlyInterface postActiveTimeAfterAOR;
	private final SPDurationMinutesReadOnlyInterface postActiveTimeAfterATAInput; // SFPL
	// time
	private final SPDurationMinutesReadOnlyInterface defaultDeparturePreActivationTime; // SFPL
	// time
	private final SPDistanceNmReadOnlyInterface defaultDecorrelationADESDistance;
	/**
	 * Primitive flags like this one cannot be null, unlike the object-typed fields, which are
	 * stored without a null check.
	 */
	private final boolean defaultReassessingPreActiveStateAfterRegression;
	/**
	 * This is the only value held in feet.
	 */
	private final SPFeetReadOnlyInterface eLOECLStabilityThreshold;
	/**
	 * Like the pushback and taxi defaults below, this is a minute duration stored without any
	 * range check.
	 */
	private final SPDurationMinutesReadOnlyInterface defaultDeIcingDuration;
	private final SPDurationMinutesReadOnlyInterface defaultPushbackDuration;
	private final SPDurationMinutesReadOnlyInterface defaultTaxiDurationToDeicingStand;
	private final SPDistanceNmReadOnlyInterface distanceOfBackwardATDComputation;
	/**
	 * Declared here, but it arrives as the 37th constructor argument, after
	 * SFPLDesaturationThreshold, so field order is no guide to argument order.
	 */
	private final SPDistanceNmReadOnlyInterface eCLStabilityDistanceFromTransitionPoint;
	private final boolean oATFlightNotReqIFPS;
	private final SPDurationMinutesReadOnlyInterface relativeTimeATOInput; // SFPL
	// time
	private final ResponsibilityReadOnlyInterface defaultInitialResponsibilityOfAPL;
	private final SPDurationMinutesReadOnlyInterface delayInPastForDepartInput; // SFPL
	// time
	private final SPDurationMinutesReadOnlyInterface delayFromSUSPENDEDToDONE;
	/**
	 * The four flags from here to useOfINCERFAIndicator are the consecutive boolean arguments 30
	 * to 33, which makes them easy to swap at a call site.
	 */
	private final boolean preActivationOnABIPACReception;
	private final boolean unassumedInsteadOfTransferredOnDirectAssume;
	private final boolean autoComputationETOTAfterManualCancel;
	private final boolean useOfINCERFAIndicator;
	/**
	 * totalFlightsNb and the two thresholds below are all unsigned-short values. Nothing here
	 * checks how the saturation and desaturation thresholds relate to each other or to
	 * totalFlightsNb.
	 */
	private final SPUnsignedShortReadOnlyInterface totalFlightsNb;
	private final SPUnsignedShortReadOnlyInterface sFPLSaturationThreshold;
	private final SPUnsignedShortReadOnlyInterface sFPLDesaturationThreshold;
	/**
	 * Used only as the key: getKey boxes this flag, so a key can take just two values, true and
	 * false.
	 */
	private final boolean dummyKey;

	/**
	 * Takes 38 arguments and copies each into its field without checks, conversion or copying.
	 * Neighbouring parameters often share a type, so swapping two of them still compiles. The
	 * parameter list must be matched exactly; it departs from the field order only for
	 * eCLStabilityDistanceFromTransitionPoint.
	 */
	public SFPLLifeCycleTuning(
			SPDurationHoursReadOnlyInterface timeBeforeSFPLDelation,
			SPDurationMinutesReadOnlyInterface pointAPLTermTimeout,
			SPDurationMinutesReadOnlyInterface departureRegressionDelay,
			SPDurationMinutesReadOnlyInterface preActivationTime,
			SPDurationMinutesReadOnlyInterface postActivationAfterETA,
			SPDurationMinutesReadOnlyInterface regressionDelayAPPACC,
			SPDurationMinutesReadOnlyInterface afterLeaveAOITime,
			SPDurationMinutesReadOnlyInterface activeStateTimeout,
			SPDurationMinutesReadOnlyInterface passiveStateTimeout,
			SPDurationMinutesReadOnlyInterface preActiveStateTimeout,
			SPDurationMinutesReadOnlyInterface afterDecorrelationTime,
			SPDurationMinutesReadOnlyInterface timeBeforeAOIEntry,
			SPDistanceNmReadOnlyInterface distanceBeforeAOIEntry,
			SPDurationMinutesReadOnlyInterface postActiveTimeAfterTransitionPoint,
			SPDurationMinutesReadOnlyInterface postActiveTimeAfterAOR,
			SPDurationMinutesReadOnlyInterface postActiveTimeAfterATAInput,
			SPDurationMinutesReadOnlyInterface defaultDeparturePreActivationTime,
			SPDistanceNmReadOnlyInterface defaultDecorrelationADESDistance,
			boolean defaultReassessingPreActiveStateAfterRegression,
			SPFeetReadOnlyInterface ELOECLStabilityThreshold,
			SPDurationMinutesReadOnlyInterface defaultDeIcingDuration,
			SPDurationMinutesReadOnlyInterface defaultPushbackDuration,
			SPDurationMinutesReadOnlyInterface defaultTaxiDurationToDeicingStand,
			SPDistanceNmReadOnlyInterface distanceOfBackwardATDComputation,
			boolean OATFlightNotReqIFPS,
			SPDurationMinutesReadOnlyInterface relativeTimeATOInput,
			ResponsibilityReadOnlyInterface defaultInitialResponsibilityOfAPL,
			SPDurationMinutesReadOnlyInterface delayInPastForDepartInput,
			SPDurationMinutesReadOnlyInterface delayFromSUSPENDEDToDONE,
			boolean preActivationOnABIPACReception,
			boolean unassumedInsteadOfTransferredOnDirectAssume,
			boolean autoComputationETOTAfterManualCancel,
			boolean useOfINCERFAIndicator,
			SPUnsignedShortReadOnlyInterface totalFlightsNb,
			SPUnsignedShortReadOnlyInterface SFPLSaturationThreshold,
			SPUnsignedShortReadOnlyInterface SFPLDesaturationThreshold,
			SPDistanceNmReadOnlyInterface eCLStabilityDistanceFromTransitionPoint,
			boolean dummyKey)
	{
		this.timeBeforeSFPLDelation = timeBeforeSFPLDelation;
		this.pointAPLTermTimeout = pointAPLTermTimeout;
		this.departureRegressionDelay = departureRegressionDelay;
		this.preActivationTime = preActivationTime;
		this.postActivationAfterETA = postActivationAfterETA;
		this.regressionDelayAPPACC = regressionDelayAPPACC;
		this.afterLeaveAOITime = afterLeaveAOITime;
		this.activeStateTimeout = activeStateTimeout;
		this.passiveStateTimeout = passiveStateTimeout;
		this.preActiveStateTimeout = preActiveStateTimeout;
		this.afterDecorrelationTime = afterDecorrelationTime;
		this.timeBeforeAOIEntry = timeBeforeAOIEntry;
		this.distanceBeforeAOIEntry = distanceBeforeAOIEntry;
		this.postActiveTimeAfterTransitionPoint = postActiveTimeAfterTransitionPoint;
		this.postActiveTimeAfterAOR = postActiveTimeAfterAOR;
		this.postActiveTimeAfterATAInput = postActiveTimeAfterATAInput;
		this.defaultDeparturePreActivationTime = defaultDeparturePreActivationTime;
		this.defaultDecorrelationADESDistance = defaultDecorrelationADESDistance;
		this.defaultReassessingPreActiveStateAfterRegression = defaultReassessingPreActiveStateAfterRegression;
		// The parameter name starts with a capital letter but the field does not; the same applies
		// to oATFlightNotReqIFPS and the two SFPL thresholds.
		this.eLOECLStabilityThreshold = ELOECLStabilityThreshold;
		this.defaultDeIcingDuration = defaultDeIcingDuration;
		this.defaultPushbackDuration = defaultPushbackDuration;
		this.defaultTaxiDurationToDeicingStand = defaultTaxiDurationToDeicingStand;
		this.distanceOfBackwardATDComputation = distanceOfBackwardATDComputation;
		// Assigned in field order here, although its value comes from the 37th argument.
		this.eCLStabilityDistanceFromTransitionPoint = eCLStabilityDistanceFromTransitionPoint;
		this.oATFlightNotReqIFPS = OATFlightNotReqIFPS;
		this.relativeTimeATOInput = relativeTimeATOInput;
		// The responsibility object is kept as the same reference the caller passed in.
		this.defaultInitialResponsibilityOfAPL = defaultInitialResponsibilityOfAPL;
		this.delayInPastForDepartInput = delayInPastForDepartInput;
		this.delayFromSUSPENDEDToDONE = delayFromSUSPENDEDToDONE;
		this.preActivationOnABIPACReception = preActivationOnABIPACReception;
		this.unassumedInsteadOfTransferredOnDirectAssume = unassumedInsteadOfTransferredOnDirectAssume;
		this.autoComputationETOTAfterManualCancel = autoComputationETOTAfterManualCancel;
		this.useOfINCERFAIndicator = useOfINCERFAIndicator;
		this.totalFlightsNb = totalFlightsNb;
		this.sFPLSaturationThreshold = SFPLSaturationThreshold;
		this.sFPLDesaturationThreshold = SFPLDesaturationThreshold;
		this.dummyKey = dummyKey;
	}

	/**
	 * Returns the value in hours; nothing here converts it for comparison with the minute-based
	 * getters.
	 */
	@Override
	public SPDurationHoursReadOnlyInterface getTimeBeforeSFPLDelation()
	{
		return timeBeforeSFPLDelation;
	}

	/**
	 * This getter and those after it return the stored reference or flag as is, so repeated calls
	 * give the same object.
	 */
	@Override
	public SPDurationMinutesReadOnlyInterface getPointAPLTermTimeout()
	{
		return pointAPLTermTimeout;
	}

	@Override
	public SPDurationMinutesReadOnlyInterface getDepartureRegressionDelay()
	{
		return departureRegressionDelay;
	}

	@Override
	public SPDurationMinutesReadOnlyInterface getPreActivationTime()
	{
		return preActivationTime;
	}

	@Override
	public SPDurationMinutesReadOnlyInterface getPostActivationAfterETA()
	{
		return postActivationAfterETA;
	}

	@Override
	public SPDurationMinutesReadOnlyInterface getRegressionDelayAPPACC()
	{
		return regressionDelayAPPACC;
	}

	@Override
	public SPDurationMinutesReadOnlyInterface getAfterLeaveAOITime()
	{
		return afterLeaveAOITime;
	}

	@Override
	public SPDurationMinutesReadOnlyInterface getActiveStateTimeout()
	{
		return activeStateTimeout;
	}

	@Override
	public SPDurationMinutesReadOnlyInterface getPassiveStateTimeout()
	{
		return passiveStateTimeout;
	}

	@Override
	public SPDurationMinutesReadOnlyInterface getPreActiveStateTimeout()
	{
		return preActiveStateTimeout;
	}

	@Override
	public SPDurationMinutesReadOnlyInterface getAfterDecorrelationTime()
	{
		return afterDecorrelationTime;
	}

	@Override
	public SPDurationMinutesReadOnlyInterface getTimeBeforeAOIEntry()
	{
		return timeBeforeAOIEntry;
	}

	@Override
	public SPDistanceNmReadOnlyInterface getDistanceBeforeAOIEntry()
	{
		return distanceBeforeAOIEntry;
	}

	@Override
	public SPDurationMinutesReadOnlyInterface getPostActiveTimeAfterTransitionPoint()
	{
		return postActiveTimeAfterTransitionPoint;
	}

	@Override
	public SPDurationMinutesReadOnlyInterface getPostActiveTimeAfterAOR()
	{
		return postActiveTimeAfterAOR;
	}

	@Override
	public SPDurationMinutesReadOnlyInterface getPostActiveTimeAfterATAInput()
	{
		return postActiveTimeAfterATAInput;
	}

	@Override
	public SPDurationMinutesReadOnlyInterface getDefaultDeparturePreActivationTime()
	{
		return defaultDeparturePreActivationTime;
	}

	@Override
	public SPDistanceNmReadOnlyInterface getDefaultDecorrelationADESDistance()
	{
		return defaultDecorrelationADESDistance;
	}

	/**
	 * Boolean settings use the is prefix and return primitives, so they have no null case.
	 */
	@Override
	public boolean isDefaultReassessingPreActiveStateAfterRegression()
	{
		return defaultReassessingPreActiveStateAfterRegression;
	}

	@Override
	public SPFeetReadOnlyInterface getELOECLStabilityThreshold()
	{
		return eLOECLStabilityThreshold;
	}

	@Override
	public SPDurationMinutesReadOnlyInterface getDefaultDeIcingDuration()
	{
		return defaultDeIcingDuration;
	}

	@Override
	public SPDurationMinutesReadOnlyInterface getDefaultPushbackDuration()
	{
		return defaultPushbackDuration;
	}

	@Override
	public SPDurationMinutesReadOnlyInterface getDefaultTaxiDurationToDeicingStand()
	{
		return defaultTaxiDurationToDeicingStand;
	}

	@Override
	public SPDistanceNmReadOnlyInterface getDistanceOfBackwardATDComputation()
	{
		return distanceOfBackwardATDComputation;
	}

	@Override
	public SPDistanceNmReadOnlyInterface getECLStabilityDistanceFromTransitionPoint()
	{
		return eCLStabilityDistanceFromTransitionPoint;
	}

	@Override
	public boolean isOATFlightNotReqIFPS()
	{
		return oATFlightNotReqIFPS;
	}

	@Override
	public SPDurationMinutesReadOnlyInterface getRelativeTimeATOInput()
	{
		return relativeTimeATOInput;
	}

	@Override
	public ResponsibilityReadOnlyInterface getDefaultInitialResponsibilityOfAPL()
	{
		return defaultInitialResponsibilityOfAPL;
	}

	@Override
	public SPDurationMinutesReadOnlyInterface getDelayInPastForDepartInput()
	{
		return delayInPastForDepartInput;
	}

	@Override
	public SPDurationMinutesReadOnlyInterface getDelayFromSUSPENDEDToDONE()
	{
		return delayFromSUSPENDEDToDONE;
	}

	@Override
	public boolean isPreActivationOnABIPACReception()
	{
		return preActivationOnABIPACReception;
	}

	@Override
	public boolean isUnassumedInsteadOfTransferredOnDirectAssume()
	{
		return unassumedInsteadOfTransferredOnDirectAssume;
	}

	@Override
	public boolean isAutoComputationETOTAfterManualCancel()
	{
		return autoComputationETOTAfterManualCancel;
	}

	@Override
	public boolean isUseOfINCERFAIndicator()
	{
		return useOfINCERFAIndicator;
	}

	@Override
	public SPUnsignedShortReadOnlyInterface getTotalFlightsNb()
	{
		return totalFlightsNb;
	}

	@Override
	public SPUnsignedShortReadOnlyInterface getSFPLSaturationThreshold()
	{
		return sFPLSaturationThreshold;
	}

	@Override
	public SPUnsignedShortReadOnlyInterface getSFPLDesaturationThreshold()
	{
		return sFPLDesaturationThreshold;
	}

	/**
	 * The read-only interface also declares this method, so callers can read the key flag as a
	 * primitive without boxing.
	 */
	@Override
	public boolean isDummyKey()
	{
		return dummyKey;
	}

	/**
	 * Meets DataWithKey<Boolean> by autoboxing isDummyKey(). For example, an instance built with
	 * dummyKey false reports Boolean.FALSE, and any two instances built with the same flag have
	 * equal keys.
	 */
	@Override
	public Boolean getKey()
	{
		return isDummyKey();
	}

}
