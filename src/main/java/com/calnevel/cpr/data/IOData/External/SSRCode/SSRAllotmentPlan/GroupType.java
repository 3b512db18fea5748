package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

/**
 * The possible types of SSR groups.
 * 
 */
public enum GroupType {
	/**
	 * Assignable, can be dropped after usage
	 */
	ASSIGNABLE,
	/**
	 * Spare, assigned and released periodically
	 */
	SPARE,
	/**
	 * Retainable, assigned once and retained forever
	 */
	RETAINABLE
}
