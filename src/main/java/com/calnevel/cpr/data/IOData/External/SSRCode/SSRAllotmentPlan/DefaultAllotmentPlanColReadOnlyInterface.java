package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * Collection for {@link DefaultAllotmentPlanReadOnlyInterface}.
 * Tricky class with a fixed value for the key.
 * 
 */
public interface DefaultAllotmentPlanColReadOnlyInterface extends
		DataWithKey<Boolean> {

	/**
	 * Access method.
	 */
	public DefaultAllotmentPlanReadOnlyInterface getDefaultAllotmentPlan();

}
