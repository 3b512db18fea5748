/*
 * Which name a SubFlowEnd carries: aerodrome filter or ATSU filter.
 */
package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

public enum SubFlowEndType {
	AERODROME_NAME,
	ATSU_NAME;
}
