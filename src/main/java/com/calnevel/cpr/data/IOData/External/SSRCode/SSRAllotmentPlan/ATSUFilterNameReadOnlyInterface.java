package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

/**
 * A filter for ATSUs.
 * 
 */
public interface ATSUFilterNameReadOnlyInterface {

	/**
	 * Max length of a ATSUFilterName (4 chars).
	 */
	public static final short MAX_LENGTH = 4;

	/**
	 * Access method.
	 */
	public String getValue();

}
