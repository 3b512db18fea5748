package com.calnevel.cpr.env.param.proxy;

import com.calnevel.cpr.data.IOData.External.Params.EAMITuningReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

/**
 * Exposes only the whole EAMI tuning set, with no stamp and no key.
 */
public interface EAMIParamAccess {

	/**
	 * Get TOP EAMI Tuning param
	 * @return eamiTuning
	 * @throws ENVProxyException
	 */
	EAMITuningReadOnlyInterface getEAMITuning() throws ENVProxyException;
}
