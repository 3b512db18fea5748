package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * The default Allotment Plan.
 * 
 */
public interface DefaultAllotmentPlanReadOnlyInterface extends
		AbstractAllotmentPlanReadOnlyInterface, DataWithKey<String> {

}
