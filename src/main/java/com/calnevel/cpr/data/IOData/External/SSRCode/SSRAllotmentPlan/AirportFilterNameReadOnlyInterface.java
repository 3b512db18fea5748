package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

/**
 * A filter for aerodromes.
 * 
 */
public interface AirportFilterNameReadOnlyInterface {

	/**
	 * Max length of a AirportFilterName.
	 */
	public static final short MAX_LENGTH = 4;

	/**
	 * Access method.
	 */
	public String getValue();

}
