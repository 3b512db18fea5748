package com.calnevel.cpr.env.param.proxy;

import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.TransmissionTuningReadOnlyInterface;

/**
 * Transmission tuning selected by a collection stamp; both timeouts are in minutes. Unlike
 * SFPLParamAccess or SSRCodeParamAccess, no method declares ENVProxyException.
 */
public interface TransmissionParamAccess
{

	// Pre-conditions: A collection stamp denoting the transmission tuning.
	// Post-conditions: Result = The list of TCP addresses used for the transmission of messages to the
	//                  operational subscribers or to their trainings contexts.
	TransmissionTuningReadOnlyInterface getTransmissionTuningParams(CollectionStampInterface collStamp);

	// Pre-conditions: A collection stamp denoting the transmission tuning.
	// Post-conditions: Result =  If the record of messages in the transmission buffer exceeds a given period,
	//                  the queue is checked and if its last message arrived more than this time ago,        
	//                  cancel the queue.                                                                     
	DurationMinutesReadOnlyInterface getTransmitBuffCheckPeriod(CollectionStampInterface collStamp);
	
	// Pre-conditions: A collection stamp denoting the transmission tuning.
	// Post-conditions: Result =  if a subscriber does not consume the messages sent, cancel the queue after
	//                  a certain period of time.                                                             
	DurationMinutesReadOnlyInterface getTransmitBuffCancellationTimeout(CollectionStampInterface collStamp);
}
