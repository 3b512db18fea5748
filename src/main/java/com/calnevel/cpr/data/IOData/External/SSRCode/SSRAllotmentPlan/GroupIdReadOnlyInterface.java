package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

/**
 * The id of an SSR Group. This is a free value.
 * 
 */
public interface GroupIdReadOnlyInterface {

	/**
	 * Access method.
	 */
	public short getIdValue();

}
