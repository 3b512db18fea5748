/*
 * Declares the read side of the SFPL life-cycle tuning record, with one getter per stored value:
 * durations, distances, a feet threshold, unsigned-short counts, flags and a default
 * responsibility. Extending DataWithKey<Boolean> supplies getKey, which SFPLLifeCycleTuning
 * answers from isDummyKey, so the key travels with the values.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPUnsignedShortReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationHoursReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;

public interface SFPLLifeCycleTuningReadOnlyInterface extends DataWithKey<Boolean>
{
	// timeouts specified in minute or hours
	public SPDurationHoursReadOnlyInterface getTimeBeforeSFPLDelation();

	public SPDurationMinutesReadOnlyInterface getPointAPLTermTimeout(); // SFPL config

	public SPDurationMinutesReadOnlyInterface getDepartureRegressionDelay();

	public SPDurationMinutesReadOnlyInterface getPreActivationTime();

	public SPDurationMinutesReadOnlyInterface getPostActivationAfterETA();
	
	public SPDurationMinutesReadOnlyInterface getRegressionDelayAPPACC();
	
	public SPDurationMinutesReadOnlyInterface getAfterLeaveAOITime(); // SFPL config
	
	public SPDurationMinutesReadOnlyInterface getActiveStateTimeout(); // SFPL config

	public SPDurationMinutesReadOnlyInterface getPassiveStateTimeout(); // SFPL config

	public SPDurationMinutesReadOnlyInterface getPreActiveStateTimeout(); // SFPL config
	
	public SPDurationMinutesReadOnlyInterface getAfterDecorrelationTime(); // SFPL config

	public SPDurationMinutesReadOnlyInterface getTimeBeforeAOIEntry();

	public SPDistanceNmReadOnlyInterface getDistanceBeforeAOIEntry();

	public SPDurationMinutesReadOnlyInterface getPostActiveTimeAfterTransitionPoint();

	public SPDurationMinutesReadOnlyInterface getPostActiveTimeAfterAOR();

	public SPDurationMinutesReadOnlyInterface getPostActiveTimeAfterATAInput();

	public SPDurationMinutesReadOnlyInterface getDefaultDeparturePreActivationTime();

	public SPDistanceNmReadOnlyInterface getDefaultDecorrelationADESDistance();

	/**
	 * The is-prefixed methods return primitive booleans, so unlike the object-typed getters they
	 * cannot yield null.
	 */
	public boolean isDefaultReassessingPreActiveStateAfterRegression();
	
	/**
	 * This threshold is in feet, while the distances declared around it are in nautical miles.
	 */
	public SPFeetReadOnlyInterface getELOECLStabilityThreshold();

	public SPDurationMinutesReadOnlyInterface getDefaultDeIcingDuration(); 

	public SPDurationMinutesReadOnlyInterface getDefaultPushbackDuration(); 

	public SPDurationMinutesReadOnlyInterface getDefaultTaxiDurationToDeicingStand(); 

	public SPDistanceNmReadOnlyInterface getDistanceOfBackwardATDComputation(); 

	public SPDistanceNmReadOnlyInterface getECLStabilityDistanceFromTransitionPoint(); 

    public boolean isOATFlightNotReqIFPS();
    
	public SPDurationMinutesReadOnlyInterface getRelativeTimeATOInput(); // SFPL config

	public SPDurationMinutesReadOnlyInterface getDelayInPastForDepartInput(); // SFPL config
	
	public SPDurationMinutesReadOnlyInterface getDelayFromSUSPENDEDToDONE();
	
	public boolean isPreActivationOnABIPACReception();

	public boolean isUnassumedInsteadOfTransferredOnDirectAssume();

	public boolean isAutoComputationETOTAfterManualCancel();

	public boolean isUseOfINCERFAIndicator();

	/**
	 * No relation between this count and the two thresholds is declared. SFPLLifeCycleTuning
	 * returns all three exactly as constructed, with no check that saturation lies above
	 * desaturation.
	 */
	public SPUnsignedShortReadOnlyInterface getTotalFlightsNb();
	
	public SPUnsignedShortReadOnlyInterface getSFPLSaturationThreshold();
	
	public SPUnsignedShortReadOnlyInterface getSFPLDesaturationThreshold();

	/**
	 * In SFPLLifeCycleTuning, this returns the same flag that getKey returns boxed.
	 */
	public boolean isDummyKey();
	
	/**
	 * Declared last here, although the SFPLLifeCycleTuning constructor takes it in the middle; the
	 * order in this interface says nothing about argument order.
	 */
	public ResponsibilityReadOnlyInterface getDefaultInitialResponsibilityOfAPL();

}
