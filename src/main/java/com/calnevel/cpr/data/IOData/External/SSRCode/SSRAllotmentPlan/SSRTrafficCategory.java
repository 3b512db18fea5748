/*
 * Traffic categories that SSRCategory tags its flow data with.
 */
package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

public enum SSRTrafficCategory {
	MILITARY,
	VFR,
	LOCAL_TRAFFIC,
	TRANSIT
}
