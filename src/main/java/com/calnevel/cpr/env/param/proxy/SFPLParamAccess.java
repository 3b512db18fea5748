package com.calnevel.cpr.env.param.proxy;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationHoursReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FlightLevelReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.AerodromeSFPLTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.SFPLCreationTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.SFPLDataExchTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.SFPLLifeCycleTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.SFPLVFRTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.SFPLWarningTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.TODRemindersTuningReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

/**
 * Read-only access to the SFPL tuning parameters. Every method declares ENVProxyException, so
 * callers must be ready for any lookup to fail. Getters come in three shapes. With no argument,
 * all callers get one value. With a CollectionStampInterface tuningName, the argument selects one
 * tuning set. With an aerodrome, the argument selects per-airport values. Durations come back in
 * mixed units: minutes for most, seconds for getETOChangeLimit and getRQPAnswerTimeLimit, and
 * hours for getTimeBeforeSFPLDelation. Convert before comparing or adding two of them; for
 * example, 2 hours must be compared as 120 minutes, not 2.
 */
public interface SFPLParamAccess
{
	// Pre-conditions: None
	// Post-conditions: Result = pre-active state (active state) timeout
	DurationMinutesReadOnlyInterface getPreActiveStateTimeout() throws ENVProxyException;

	// Pre-conditions: None 
	// Post-conditions: Result = active state (passive state) timeout
	DurationMinutesReadOnlyInterface getActiveStateTimeout() throws ENVProxyException;
				
	// Pre-conditions: None 
	// Post-conditions: Result = passive state (deleted state) timeout
	DurationMinutesReadOnlyInterface getPassiveStateTimeout() throws ENVProxyException;

	// Pre-conditions: None 
	// Post-conditions: Result = Post-active time after the transition point
	DurationMinutesReadOnlyInterface getPostActiveTimeAfterTransitionPoint() throws ENVProxyException;

	// Pre-conditions: None 
	// Post-conditions: Result = Post-active time_after appropriate transfer position
	DurationMinutesReadOnlyInterface getPostActiveTimeAfterAOR() throws ENVProxyException;

	// Pre-conditions: None 
	// Post-conditions: Result = Post-active time_after ETA
	DurationMinutesReadOnlyInterface getPostActivationAfterETA() throws ENVProxyException;

	// Pre-conditions: None
	// Post-conditions: Result = Pre-activation time for third party flights
	DurationMinutesReadOnlyInterface getPreActivationTime() throws ENVProxyException;

	// Pre-conditions: None
	// Post-conditions: Result = True if a flight with an ABI/PAC received before its activation by UserInput
	// is pre-activated 
	boolean getPreActivationOnABIPACReception() throws ENVProxyException;

	// Pre-conditions: AerodromeReadOnlyInterface:departureAirport,departureRunway/co-ordination point used as the exit
	//                 co-ordination point for a departure from this airport,The departureAirport is specified as empty
	//                 in the list of airport for which the departure preactivation time is different
	// Post-conditions: Result = Pre-activation time for specific departure exit co-ordination point
	DurationMinutesReadOnlyInterface getDeparturePreActivationTime(AerodromeReadOnlyInterface departureAirport) throws ENVProxyException;

	// Pre-conditions: Specific departure airport for which the pre-activation time is different, or empty designating
	//	           the default airport
	//                 departureRunway or empty for corresponding default runway, 
	//                 departureExitXpt or empty for corresponding default exit point, the co-ordination point used
	//                 as the exit co-ordination point of this runway of this airport.
	// Post-conditions: Result = Latest Start Up Time delay
	DurationMinutesReadOnlyInterface getLatestStartUpTimeDelay(AerodromeReadOnlyInterface departureAirport) throws ENVProxyException;

	// Pre-conditions: None
	// Post-conditions: Default Taxi Duration To De-Icing Stand
	DurationMinutesReadOnlyInterface getDefaultTaxiDurationToDeicingStand() throws ENVProxyException;

	// Pre-conditions: None
	// Post-conditions: Default Push Back  Duration
	DurationMinutesReadOnlyInterface getDefaultPushbackDuration() throws ENVProxyException;

	// Pre-conditions: None
	// Post-conditions: Default De-Icing Duration
	DurationMinutesReadOnlyInterface getDefaultDeIcingDuration() throws ENVProxyException;

	// Pre-conditions: None
	// Post-conditions: Result = Maximum departure regression delay
	DurationMinutesReadOnlyInterface getDepartureRegressionDelay() throws ENVProxyException;

	// Pre-conditions: None
	// Post-conditions: Result = default initial responsibility of an APL
	RespNameReadOnlyInterface getDefaultInitialResponsibilityOfAPL() throws ENVProxyException;

	// Pre-conditions: None
	// Post-conditions: Result = Regression delay before ETOT - negative TTAP or REP
	DurationMinutesReadOnlyInterface getRegressionDelayAPPACC() throws ENVProxyException;

	// Pre-conditions: None
	// Post-conditions: Result = True if after manual cancel of a Departure Slot, we wish to automatically compute it
	boolean getAutoComputationETOTAfterManualCancel() throws ENVProxyException;

	// Pre-conditions: None
	// Post-conditions: Result =  true when we want a confirmation pop-up on the planner HMI to be displayed
	boolean getSFPLCancellationConfirmation() throws ENVProxyException;

	// Pre-conditions: None 
	// Post-conditions: Result = distance from runway at airhead to centre of aerodrome of interest - 
	//		           ADES specified by flight plan or AORRequest  
	DistanceNmReadOnlyInterface getDistanceBeforeAOIEntry() throws ENVProxyException;

	// Pre-conditions: None 
	// Post-conditions: Result = time before entry into aerodrome of interest - ADES specified by flight plan 
	//	           or ATOAIN  
	DurationMinutesReadOnlyInterface getTimeBeforeAOIEntry() throws ENVProxyException;

	// Pre-conditions: None
	// Post-conditions: Result = Post-active time after an ATA input
	DurationMinutesReadOnlyInterface  getPostActiveTimeAfterATAInput() throws ENVProxyException;

	// Pre-conditions: None
	// Post-conditions: Result = RelativeTimeATO parameter
	DurationMinutesReadOnlyInterface getRelativeTimeATOInput() throws ENVProxyException;

	// Pre-condition: None
	// Post-condition: Result = Relative time of regression EOBT in past for a Depart Input
	DurationMinutesReadOnlyInterface getDelayInPastForDepartInput() throws ENVProxyException;

	// Pre-conditions: None
	// Post-conditions: Result = Distance for backward ATD computation
	DistanceNmReadOnlyInterface getDistanceOfBackwardATDComputation() throws ENVProxyException;

	// Post condition: Result = Delay from the SUSPENDED state to the DONE state
	DurationMinutesReadOnlyInterface getDelayFromSUSPENDEDToDONE() throws ENVProxyException;

	// Pre-condition: expeditionAirport to be retrieved, null if default value is desired
	// Post-condition: Result = Taxi duration between runway entry point and parking point
	DurationMinutesReadOnlyInterface getTaxiDuration(AerodromeReadOnlyInterface  expeditionAirport) throws ENVProxyException;

	// Post condition: Result = Flag which indicates the route to be assigned when creating a 
	//       VFR flight (on Request_FlightCreation or Forecase_FlightCreation AML messages reception)
	boolean getDefaultVFRRouteAssignment(CollectionStampInterface tuningName)  throws ENVProxyException;

	// Pre-conditions: None
	// Post-conditions: Result = threshold (number of feets) used to determine ELOECL stability
	SPFeetReadOnlyInterface getELOECLStabilityThreshold() throws ENVProxyException;

	// Pre-conditions: None
	// Post-conditions: Result = distance from TP used to determine ELOECL stability
	DistanceNmReadOnlyInterface getECLStabilityDistanceFromTransitionPoint() throws ENVProxyException;

	// Pre-conditions: None
	// Post-conditions: Result = duration in suspend state before transmitting Terminate#
	DurationMinutesReadOnlyInterface getSuspendTerminationMaxTime() throws ENVProxyException;
  
	// Pre-condition: None
	// Post-condition: Result = duration to wait for any a change in the status of the ETFMS answer due
	//        to manual ETOT computing before  automatically sending a Request-FPL message. 
	DurationMinutesReadOnlyInterface getTimeToRequestFPLBeforeCTOT(CollectionStampInterface tuningName) throws ENVProxyException;
	
	// Post condition: Result = Flag which indicates the flight plan has automatically to be requested
	//                 when the related CTOT is received for flights received directly as RequestFPS
	boolean getOATFlightNotReqIFPS() throws ENVProxyException;

	// Post condition: Result = Maximal number of times that a SFPL can be automatically re-processed upon
	//        reception of a forecast (receipt of a new extended-FPL) before it is refused 
	int getMaxReentrance(CollectionStampInterface tuningName) throws ENVProxyException;
	
	// Post condition: Result = Change ETO time limit value
	DurationSecondsReadOnlyInterface getETOChangeLimit(CollectionStampInterface tuningName) throws ENVProxyException;
	
	// Post condition: Result = Answer limit time for RQP for flights sent in cleared or denied
	DurationSecondsReadOnlyInterface getRQPAnswerTimeLimit(CollectionStampInterface tuningName)  throws ENVProxyException;

	// Post condition: Result = Time limit value check Reporting Point Timeout
	DurationMinutesReadOnlyInterface getReportingPointTimeout(CollectionStampInterface tuningName) throws ENVProxyException;
	
	// Post condition: Result = Time limit value check Reporting ATA Timeout
	DurationMinutesReadOnlyInterface getReportingATATimeout(CollectionStampInterface tuningName) throws ENVProxyException;

	// Post condition: Result = Distance for aerodrome of destination assume ordering
	DistanceNmReadOnlyInterface getDecorrelationADESDistance(AerodromeReadOnlyInterface aerodrome) throws ENVProxyException;

	// Post condition: Result = Duration to declare a departure flight coupled 
	//  to a national flight as not correlated with the association of this flight
	DurationMinutesReadOnlyInterface getAfterDecorrelationTime() throws ENVProxyException;

	// Post condition: Result = Duration after leaving the aerodrome of interest
	DurationMinutesReadOnlyInterface getAfterLeaveAOITime() throws ENVProxyException;

	// Post condition: Result = Level limit for mandatory VFR route (implied with VFR flight plan if CFL)
	FlightLevelReadOnlyInterface getLevelLimitForVFRRouteMandatory(CollectionStampInterface tuningName) throws ENVProxyException;

/**
 * Takes no tuning name, unlike several flags above, so the caller cannot pick this value per
 * collection stamp.
 */
boolean getUnassumedInsteadOfTransferredOnDirectAssume() throws ENVProxyException;

/**
 * Result is in minutes. There is no tuning name or aerodrome argument, so the caller cannot select
 * a different timeout.
 */
DurationMinutesReadOnlyInterface getPointAPLTermTimeout() throws ENVProxyException;
   /**
    * The saturation and desaturation thresholds, including the variants suffixed 1, come back as
    * raw ints with no unit wrapper. The type sets no bound, so this interface does not exclude
    * zero or negative values.
    */
   int getSFPLSaturationThreshold() throws ENVProxyException;
   int getSFPLSaturationThreshold1() throws ENVProxyException;
   int getSFPLDesaturationThreshold() throws ENVProxyException;
   int getSFPLDesaturationThreshold1() throws ENVProxyException;
    /**
     * Raw int like the thresholds above; the type carries no unit or range.
     */
    int getTotalFlightsNb() throws ENVProxyException;
    
        /**
         * Boolean with no argument, so it cannot be chosen per flight, aerodrome or tuning set.
         */
        boolean getUseOfINCERFAIndicator() throws ENVProxyException;

        /**
         * Per-aerodrome flag; the aerodrome argument selects which destination's setting is read.
         */
        boolean getATAAlertForADES(AerodromeReadOnlyInterface aerodrome) throws ENVProxyException;
    
    /**
     * Returns the whole life-cycle tuning record as one read-only object. Unlike the creation,
     * exchange and VFR records below, it takes no tuning name.
     */
    SFPLLifeCycleTuningReadOnlyInterface getLifeCycleTuningParams()throws ENVProxyException;

    /**
     * This getter and the exchange and VFR getters below select their record by tuningName, so
     * pass the stamp of the tuning in use.
     */
    SFPLCreationTuningReadOnlyInterface getCreationTuningParams(CollectionStampInterface tuningName)throws ENVProxyException;

    SFPLDataExchTuningReadOnlyInterface getExchangeTuningParams(CollectionStampInterface tuningName)throws ENVProxyException;

    SFPLVFRTuningReadOnlyInterface getVFRTuningParams(CollectionStampInterface tuningName)throws ENVProxyException;

    /**
     * Takes no tuning name, so the caller cannot select the warning tuning record per collection
     * stamp.
     */
    SFPLWarningTuningReadOnlyInterface getWarningTuningParams()throws ENVProxyException;

    /**
     * Per-aerodrome SFPL tuning record, selected by the aerodrome argument.
     */
    AerodromeSFPLTuningReadOnlyInterface getAerodromeParams(AerodromeReadOnlyInterface aerodrome)throws ENVProxyException;

    TODRemindersTuningReadOnlyInterface getTODRemindersTuningParams()throws ENVProxyException;

    /**
     * The only getter here that returns hours. Convert before comparing with the minute-based
     * timeouts; for example, 3 hours is 180 minutes.
     */
    DurationHoursReadOnlyInterface getTimeBeforeSFPLDelation() throws ENVProxyException;

    /**
     * Result is in minutes, selected by tuningName.
     */
    DurationMinutesReadOnlyInterface getAssociationEOBTDifference(CollectionStampInterface tuningName)throws ENVProxyException;
}
