/*
 * Read-only view of a plan name, exposing just its text.
 */
package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

public interface SSRAllotmentPlanNameReadOnlyInterface {
	String getName();
}
