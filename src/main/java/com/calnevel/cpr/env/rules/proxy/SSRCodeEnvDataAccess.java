package com.calnevel.cpr.env.rules.proxy;

import com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan.DefaultAllotmentPlanColReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

/**
 * Access to SSR Code Plan environment data definition parameters
 *
 */
public interface SSRCodeEnvDataAccess {
	
	/**
	 * Returns the whole default allotment plan collection in one call, with no key.
	 */
	public DefaultAllotmentPlanColReadOnlyInterface getDefaultAllotmentPlanCol() throws ENVProxyException;

}
