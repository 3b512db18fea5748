package com.calnevel.cpr.env.param.proxy;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningTypeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.FreeTextServedOEsReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

/**
 * Warning static data is looked up by warning name. Both methods declare ENVProxyException, so
 * callers must handle a failed lookup.
 */
public interface WarningDataAccess
{

	// Pre-conditions: The name of the warning.
	// Post-conditions: Result = The static data of the warning type with this name.
	WarningTypeReadOnlyInterface getStaticWarningData(WarningNameReadOnlyInterface warningName) throws ENVProxyException;

	// Pre-conditions: None.
	// Post-conditions: Result = The free text served operational entities.                                    
	FreeTextServedOEsReadOnlyInterface  getFreeTextServedOEs() throws ENVProxyException;

}
