/*
 * Read-only view of a sub-flow end; getKind tells which name getter applies.
 */
package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

public interface SubFlowEndReadOnlyInterface {
	SubFlowEndType getKind();

	AirportFilterNameReadOnlyInterface getAerodromeName();
	ATSUFilterNameReadOnlyInterface getATSUName();
}
