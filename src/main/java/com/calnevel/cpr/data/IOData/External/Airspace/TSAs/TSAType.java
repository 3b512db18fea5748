/*
 * Type held by each PredefinedTSA; it does not enter ordering.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.TSAs;

public enum TSAType {
	/**
	 * Reordering these constants changes their ordinal values and the enum's natural order.
	 */
	TSA, CBA, P, R, R_AMC, D, D_AMC, MIL, ZIT, ZRT, TRA, EUC;
}
