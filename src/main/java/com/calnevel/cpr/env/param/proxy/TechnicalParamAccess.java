package com.calnevel.cpr.env.param.proxy;

import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.TechnicalTuningReadOnlyInterface;

/**
 * Unlike most access interfaces here, no method declares ENVProxyException. getMaxTimeSpeed is a
 * raw int with no unit type.
 */
public interface TechnicalParamAccess 
{

	// Pre-conditions: None.
	// Post-conditions: Result = The local technical configuration. 
	TechnicalTuningReadOnlyInterface getTechnicalParams();

	// Pre-conditions: None.
	// Post-conditions: Result = The export period of the supervision data.
	DurationSecondsReadOnlyInterface getSupervisionDataExportationPeriod();

	// Pre-conditions: None.
	// Post-conditions: Result = The maximum Time speed.
	int getMaxTimeSpeed();

}
