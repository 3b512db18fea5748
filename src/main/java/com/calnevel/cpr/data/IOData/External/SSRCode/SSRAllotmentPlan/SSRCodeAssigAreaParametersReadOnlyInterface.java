/*
 * Read-only access to an assignment area's default protection plan.
 */
package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

public interface SSRCodeAssigAreaParametersReadOnlyInterface {
	public ProtectionPlanReadOnlyInterface getDefaultProtectionPlan();
}
