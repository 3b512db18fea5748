/*
 * The two activation states a stored filter can be in.
 */
package com.calnevel.cpr.data.IOData.External.FDO.SFPLSurveillanceFilters;

public enum SFPLSurvFilterStatus {
	ACTIVATED,
	DEACTIVATED
}
