/*
 * Carries the default protection plan for a code assignment area, set once in the constructor and
 * returned unchanged by its single getter.
 */
package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

public class SSRCodeAssigAreaParameters implements SSRCodeAssigAreaParametersReadOnlyInterface {
	private final ProtectionPlanReadOnlyInterface defaultProtectionPlan;

	public SSRCodeAssigAreaParameters(ProtectionPlanReadOnlyInterface pDefaultProtectionPlan) {
		defaultProtectionPlan = pDefaultProtectionPlan;
	}

	@Override
	public ProtectionPlanReadOnlyInterface getDefaultProtectionPlan() {
		return defaultProtectionPlan;
	}

}
