package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.CoordAndTransfer;

/**
 * Type to define the reason when a coordination or transfer is automatically rejected
 *
 */
public enum AutoRejectionReasonValues {
	/**
	 * Constant order defines ordinal() and compareTo, so reordering changes both.
	 */
	SSR,								// not enough SSR codes available now to support the flight level	
	EQPT								// equipment suffix does not match the flight level requested.
}
