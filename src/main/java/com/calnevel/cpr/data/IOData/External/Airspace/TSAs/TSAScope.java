/*
 * Scope stored by each AbstractTSA; compareTo ignores it.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.TSAs;

public enum TSAScope {
	IOP, LOCAL
}
