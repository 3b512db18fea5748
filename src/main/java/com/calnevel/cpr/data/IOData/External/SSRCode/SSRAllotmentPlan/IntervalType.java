package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

/**
 * The possible types of Interval.
 * 
 */
public enum IntervalType {
	/**
	 * a single value
	 */
	SINGLETON,
	/**
	 * a sequential block.
	 */
	BLOCK,
	/**
	 * a sequence of blocks, with same delta between the start of one block and the start of the next and with same block size.
	 */
	FAMILY,
	/**
	 * defined by lower and upper bounds
	 */
	FREE_BOUND,
	/**
	 * defined by a list of intervals
	 */
	FREE_LIST
}
