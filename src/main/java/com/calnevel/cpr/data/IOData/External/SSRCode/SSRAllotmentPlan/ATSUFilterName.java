package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

/**
 * A filter for ATSUs.
 * 
 */
public class ATSUFilterName implements ATSUFilterNameReadOnlyInterface {

	// the inner value property
	private final String value;

	/**
	 * Constructor.
	 */
	public ATSUFilterName(final String aValue) {
		// Stored as given, with no null check and no check against MAX_LENGTH of 4 characters.
		value = aValue;
	}

	@Override
	public String getValue() {
		return value;
	}

}
