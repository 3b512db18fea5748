package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

/**
 * A crossed ATSU description.
 * 
 */
public interface CrossedATSUReadOnlyInterface {

	/**
	 * Access method.
	 */
	public int getOrder();

	/**
	 * Access method.
	 */
	public ATSUFilterNameReadOnlyInterface getTheATSUFilterName();

}
