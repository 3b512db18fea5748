package com.calnevel.cpr.env.param.proxy;

import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.StatsTuningReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

/**
 * Read-only access to statistics indicator periods, each selected by a collection stamp. Units
 * differ by group. The SFPL-state, segment, code, request, message, SFPL and warning periods are
 * in minutes. The node CPU, network, disk, partition, swap and page-fault periods are in seconds.
 * The communication period uses its own SPDurationSecondsReadOnlyInterface type. Convert before
 * comparing across groups; for example, a 1-minute SFPL period equals a 60-second CPU period.
 * getIndicatorsPeriods returns the whole tuning record for the stamp. Every method declares
 * ENVProxyException.
 */
public interface StatsParamAccess
{
	// Pre-conditions: a collection stamp identifying the indicators periods
	// Post-conditions: Result = The statistics indicators periods
	StatsTuningReadOnlyInterface getIndicatorsPeriods(CollectionStampInterface collStamp) throws ENVProxyException;

	// Pre-conditions: a collection stamp identifying the indicator period
	// Post-conditions: Result = The SFPL states periods indicators delay
	DurationMinutesReadOnlyInterface getSFPLStatesIndicatorPeriod(CollectionStampInterface collStamp) throws ENVProxyException;

	// Pre-conditions: a collection stamp identifying the indicator period
	// Post-conditions: Result = The Internal Segments periods indicators delay
	DurationMinutesReadOnlyInterface getInternalSegmentsIndicatorPeriod(CollectionStampInterface collStamp) throws ENVProxyException;

	// Pre-conditions: a collection stamp identifying the indicator period
	// Post-conditions: Result = The External Segments periods indicators delay
	DurationMinutesReadOnlyInterface getExternalSegmentsIndicatorPeriod(CollectionStampInterface collStamp) throws ENVProxyException;

	// Pre-conditions: a collection stamp identifying the indicator period
	// Post-conditions: Result = The Codes Allocation periods indicators delay
	DurationMinutesReadOnlyInterface getCodesIndicatorPeriod(CollectionStampInterface collStamp) throws ENVProxyException;

	// Pre-conditions: a collection stamp identifying the indicator period
	// Post-conditions: Result = The Requests periods indicators delay
	DurationMinutesReadOnlyInterface getRequestIndicatorPeriod(CollectionStampInterface collStamp) throws ENVProxyException;

	// Pre-conditions: a collection stamp identifying the indicator period
	// Post-conditions: Result = The Messages periods indicators delay
	DurationMinutesReadOnlyInterface getMessagesIndicatorPeriod(CollectionStampInterface collStamp) throws ENVProxyException;

	// Pre-conditions: a collection stamp identifying the indicator period
	// Post-conditions: Result = The SFPL periods indicators delay
	DurationMinutesReadOnlyInterface getSFPLIndicatorPeriod(CollectionStampInterface collStamp) throws ENVProxyException;

	// Pre-conditions: a collection stamp identifying the indicator period
	// Post-conditions: Result = The Warning periods indicators delay
	DurationMinutesReadOnlyInterface getWarningIndicatorPeriod(CollectionStampInterface collStamp) throws ENVProxyException;

	//Pre-conditions: a collection stamp identifying the indicator period
	//Post-conditions: Result = The node CPU indicator delay
	DurationSecondsReadOnlyInterface getNodeCPUIndicatorPeriod(CollectionStampInterface collStamp) throws ENVProxyException;

	//Pre-conditions: a collection stamp identifying the indicator period
	//Post-conditions: Result = The Network indicator delay
	DurationSecondsReadOnlyInterface getNetworkIndicatorPeriod(CollectionStampInterface collStamp) throws ENVProxyException;

	//Pre-conditions: a collection stamp identifying the indicator period
	//Post-conditions: Result = The Communications indicator delay
	SPDurationSecondsReadOnlyInterface getCommunicationIndicatorPeriod(CollectionStampInterface collStamp) throws ENVProxyException;

	//Pre-conditions: a collection stamp identifying the indicator period
	//Post-conditions: Result = The Disk indicator delay
	DurationSecondsReadOnlyInterface getDiskIndicatorPeriod(CollectionStampInterface collStamp) throws ENVProxyException;

	//Pre-conditions: a collection stamp identifying the indicator period
	//Post-conditions: Result = The Partition indicator delay
	DurationSecondsReadOnlyInterface getPartitionIndicatorPeriod(CollectionStampInterface collStamp) throws ENVProxyException;

	//Pre-conditions: a collection stamp identifying the indicator period
	//Post-conditions: Result = The Swap indicator delay
	DurationSecondsReadOnlyInterface getSwapIndicatorPeriod(CollectionStampInterface collStamp) throws ENVProxyException;

	//Pre-conditions: a collection stamp identifying the indicator period
	//Post-conditions: Result = The Page Faults indicator delay
	DurationSecondsReadOnlyInterface getPageFaultsIndicatorPeriod(CollectionStampInterface collStamp) throws ENVProxyException;

}
