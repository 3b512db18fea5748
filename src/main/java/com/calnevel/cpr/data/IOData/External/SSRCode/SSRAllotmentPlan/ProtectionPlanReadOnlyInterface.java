package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutesReadOnlyInterface;

/**
 * The Protection data.
 * 
 */
public interface ProtectionPlanReadOnlyInterface {

	/**
	 * Access method.
	 */
	public ReadOnlyList<DurationMinutesReadOnlyInterface> getProtectionPeriods();

	/**
	 * Access method.
	 */
	public ReadOnlyList<Short> getSaturationThresholds();

}
