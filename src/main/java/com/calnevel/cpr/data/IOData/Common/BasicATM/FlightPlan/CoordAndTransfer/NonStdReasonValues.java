package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.CoordAndTransfer;

/**
 * The last five constants share names with NonStdReasonValuesForLOA, but the two enums are
 * separate types with different ordinals.
 */
public enum NonStdReasonValues {
	LATE_ACT,					// late activation
	LATE_REV,					// late review
	INSERTION, 					// insertion into current plans ATC shall deconflict the insertion with the other flights     
	LATERAL_DEV,				// lateral deviation
	NSTD_XFL,					// non-standard crossing level
	NSTD_EQPT,					// non-standard equipment
	NSTD_SSR,					// non-standard SSR
	TRANSITION_POINT 			// on sector border level allocation
}
