package com.calnevel.cpr.data.IOData.Common.Utility.Units;

public interface KilogramsPerMinutePerKNperKnotReadOnlyInterface
{
	/**
	 * Zero marks an absent value, the same number as NULL_K_M_KN.
	 */
	public final static float NULL_K_M_KN_K = (float) 0.0;

	/** get value in Kg.min-1 per KN per Kt*/
	float getValue();
}
