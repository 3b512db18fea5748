package com.calnevel.cpr.env.param.proxy;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.SSRCodeTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.SSRCode.SSRCodeExtraParameters.NonRetainableCodeWarnColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.SSRCode.SSRCodeExtraParameters.PreActiveAssigneAerodromeColReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

/**
 * Read-only access to the SSR code tuning. Most getters take the collection stamp of the SSR
 * tuning. isNonRetainableCodeWarn and isPreActiveAssigneAerodrome instead look up by unit or
 * airport name; their full collections are also available from getNonRetainableCodeWarnCol and
 * getPreActiveAssigneAerodromeCol. The two dedicated codes come back as plain Strings, so the type
 * enforces no code format. getCodeRequestTimeout is in seconds, while the other durations here are
 * in minutes. Every method declares ENVProxyException, so any lookup may fail.
 */
public interface SSRCodeParamAccess
{
	// Pre-conditions: Collection stamp the SSR tuning
	// Post-conditions: Result = The SSR tuning specific to this collection stamp, or the default one if not defined
	SSRCodeTuningReadOnlyInterface getSSRCodeTuningCol(CollectionStampInterface collStamp) throws ENVProxyException;

	// Pre-conditions: None
	// Post-conditions: Result = The Not Retainable Code Warning Admissible Possibilities
	NonRetainableCodeWarnColReadOnlyInterface getNonRetainableCodeWarnCol() throws ENVProxyException;

	// Pre-conditions: ATSUNameReadOnlyInterface:OnCodeComputation, the name of the On Code Computation ATSU
	//                 ATSUNameReadOnlyInterface:DestinationCodeComputation, the name of the Destination Unit
	//                 responsible for SSR codes computation
	// Post-conditions: Result = True when the code equality between the code computation
	//          unit and the destination unit will not result in a code warning
	boolean isNonRetainableCodeWarn(ATSUNameReadOnlyInterface OnCodeComputation, ATSUNameReadOnlyInterface DestinationCodeComputation)  throws ENVProxyException;

	// Pre-conditions: None
	// Post-conditions: Result = The PreActive Assigne Aerodrome Sets
	PreActiveAssigneAerodromeColReadOnlyInterface getPreActiveAssigneAerodromeCol() throws ENVProxyException;

	// Pre-conditions: AirportNameReadOnlyInterface:airportOfInterest, the name of the Airport of Interest (AOI)
	// Post-conditions: Result = True if the AOI handle local SSR codes. Depending on this property 
	//                 the - Code ATSU assignation is done during the PreACT->ACT transition
	//                           * functional process or the ESO* technical process
	boolean isPreActiveAssigneAerodrome(AirportNameReadOnlyInterface airportOfInterest)  throws ENVProxyException;

   //Pre-conditions:Collection stamp the SSR tuning
   //Post-conditions:Result is set to true if multi assignment option is
   // active
   boolean getFlagMultiAssignment(CollectionStampInterface collStamp) throws ENVProxyException;

   // Pre-conditions:Collection stamp the SSR tuning
   // Post-conditions: Result = The route separation distance between two flights, 
   //                flights with the same EXL can use the same SSR code  
   //                provided that they are more than the route separation away from 
   //                each other.
   DistanceNmReadOnlyInterface  getRouteSeparationDistanceForMultiAssignment(CollectionStampInterface collStamp) throws ENVProxyException;

   // Pre-conditions:Collection stamp the SSR tuning
   // Post-conditions:  Duration, after EOBT, of departure input on the same EXL 
   //          causing to regroup departure into separated bucket for multiassignment
   DurationMinutesReadOnlyInterface getDepartureSeparationTime(CollectionStampInterface collStamp) throws ENVProxyException;

   // Pre-conditions:Collection stamp the SSR tuning
   // Post-conditions: Result = Duration, after EOBT, of SSR code keeping  
   DurationMinutesReadOnlyInterface getNextSSRKeepTime(CollectionStampInterface collStamp) throws ENVProxyException;

   // Pre-conditions:Collection stamp the SSR tuning
   // Post-conditions: Result = True if the protection period should be automatically 
   // adapted according to AIDC positioning feedback messages, and false 
   // if this period should be considered as infinite in such a case (i.e. 
   // codes can be considered as definitely assigned). 
   // If this parameter is set to false a warning will appear MDSB4000P
   boolean getProtectionPeriodAutoAdapt(CollectionStampInterface collStamp) throws ENVProxyException;

   // Pre-conditions:Collection stamp the SSR tuning
   // Post-conditions: Result = When RQP is issued to an Area Control System, then 
   // transmit a notification of ExpectedSSRCodeChange to DA system if 
   // the AIDC Indicator is collectively in the expected  state.
   DistanceNmReadOnlyInterface  getAORExpectCodeChangeMinDist(CollectionStampInterface collStamp) throws ENVProxyException;

   // Pre-conditions:Collection stamp the SSR tuning
   // Post-conditions: Result = When Areas Communications is received from an Area Control 
   // System, and a TP is known as the future TP, then transmit a notification 
   // of ExpectedSSRCodeChange to DA system if TP is no more than 
   // this distance from the Warning position.
   DistanceNmReadOnlyInterface  getTransitionPointExpectCodeChangeMaxDist(CollectionStampInterface collStamp) throws ENVProxyException;

   // Pre-conditions:Collection stamp the SSR tuning
   // Post-conditions: Result is set to true if Mode A management is enabled for OAT flights
   boolean getOATFlightAutoCodeAlloc(CollectionStampInterface collStamp) throws ENVProxyException;

   // Pre-conditions:Collection stamp the SSR tuning
   // Post-conditions: Result =  Code Protection status
   boolean  getStatusCodeProtection(CollectionStampInterface collStamp) throws ENVProxyException;

   // Pre-conditions:Collection stamp the SSR tuning
   // Post-conditions: Result = Request Code
   String  getDedicatedCodeForRequest(CollectionStampInterface collStamp) throws ENVProxyException;

   // Pre-conditions:Collection stamp the SSR tuning
   // Post-conditions: Result = Non ModeS Code Warning
   String  getDedicatedCodeNonModeSWarning(CollectionStampInterface collStamp) throws ENVProxyException;

   // Pre-conditions:Collection stamp the SSR tuning
   // Post-conditions: Result = Flight mixed segments after ETO
   DurationMinutesReadOnlyInterface  getTimeAfterETOForMixedSegmentCodeRelease(CollectionStampInterface collStamp) throws ENVProxyException;

   // Pre-conditions:Collection stamp the SSR tuning
   // Post-conditions: Result = Waiting code timer
   DurationSecondsReadOnlyInterface  getCodeRequestTimeout(CollectionStampInterface collStamp) throws ENVProxyException;

   /**
    * Boolean read from the SSR tuning selected by collStamp, like the other stamped getters above.
    */
   boolean getVFRManualAssignmentFlag(CollectionStampInterface collStamp) throws ENVProxyException;

}
