package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.CoordAndTransfer;

/**
 * Subset of NonStdReasonValues without LATE_ACT, LATE_REV and INSERTION, so convert by name, not
 * ordinal.
 */
public enum NonStdReasonValuesForLOA {
	LATERAL_DEV,				// lateral deviation
	NSTD_XFL,					// non-standard crossing level
	NSTD_EQPT,					// non-standard equipment
	NSTD_SSR,					// non-standard SSR
	TRANSITION_POINT 			// on sector border level allocation
}
