/*
 * Four traffic categories, paired with a flow name in SSRUpdateFlowId.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

public	enum						SSRUpdateTrafficCategory {

	MILITARY,

	VFR,

	LOCAL_TRAFFIC,

	TRANSIT
}
