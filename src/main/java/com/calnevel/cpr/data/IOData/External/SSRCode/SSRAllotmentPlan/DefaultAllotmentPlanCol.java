package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

/**
 * Collection for {@link DefaultAllotmentPlanReadOnlyInterface}.
 * Tricky class with a fixed value for the key.
 * 
 */
public class DefaultAllotmentPlanCol implements
		DefaultAllotmentPlanColReadOnlyInterface {

	/**
	 * Inner value (read only).
	 */
	private final DefaultAllotmentPlanReadOnlyInterface defaultAllotmentPlan;

	/**
	 * The main constructor.
	 * 
	 * @param inDefaultAllotmentPlan
	 *            the inDefaultAllotmentPlan
	 */
	public DefaultAllotmentPlanCol(
			final DefaultAllotmentPlanReadOnlyInterface inDefaultAllotmentPlan) {

		defaultAllotmentPlan = inDefaultAllotmentPlan;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan.DefaultAllotmentPlanColReadOnlyInterface#getDefaultAllotmentPlan()
	 */
	@Override
	public DefaultAllotmentPlanReadOnlyInterface getDefaultAllotmentPlan() {
		return defaultAllotmentPlan;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan.DefaultAllotmentPlanColReadOnlyInterface#getKey()
	 */
	@Override
	public Boolean getKey() {
		// Every instance returns the same key TRUE, whatever plan it holds. A store keyed on
		// getKey can therefore hold only one of them.
		return Boolean.TRUE;
	}
}
