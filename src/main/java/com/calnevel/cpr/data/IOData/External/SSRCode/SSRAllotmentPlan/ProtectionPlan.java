package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutesReadOnlyInterface;

/**
 * The Protection data.
 * 
 */
public class ProtectionPlan implements ProtectionPlanReadOnlyInterface {

	/**
	 * Inner value (read only). Assume the instance of the collection must not
	 * be null in this one.
	 */
	private ReadOnlyList<DurationMinutesReadOnlyInterface> protectionPeriods = null;

	/**
	 * Inner value (read only). Assume the instance of the collection must not
	 * be null in this one.
	 */
	private ReadOnlyList<Short> saturationThresholds = null;

	/**
	 * The main constructor.
	 * 
	 * @param inProtectionPeriods
	 *            the protectionPeriods
	 * @param inSaturationThresholds
	 *            the saturationThresholds
	 */
	public ProtectionPlan(
			final ReadOnlyList<DurationMinutesReadOnlyInterface> inProtectionPeriods,
			final ReadOnlyList<Short> inSaturationThresholds) {

		// Both lists are kept by reference, with no null check. Their lengths are not compared
		// with each other here.
		protectionPeriods = inProtectionPeriods;

		// Thresholds are boxed Short values, so an element could be null. Unboxing such an element
		// would throw NullPointerException.
		saturationThresholds = inSaturationThresholds;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan.ProtectionPlanReadOnlyInterface#getProtectionPeriods()
	 */
	@Override
	public ReadOnlyList<DurationMinutesReadOnlyInterface> getProtectionPeriods() {
		return protectionPeriods;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan.ProtectionPlanReadOnlyInterface#getSaturationThresholds()
	 */
	@Override
	public ReadOnlyList<Short> getSaturationThresholds() {
		return saturationThresholds;
	}
}
