/*
 * Enumerates the data fields that one filter criterion can be compared against.
 */
package com.calnevel.cpr.data.IOData.External.FDO.SFPLSurveillanceFilters;

public enum SFPLSurvFilterCriteriaKind {
	CALLSIGN,
	ADEP,
	ADES,
	AC_TYPE,
	COMPANY_NAME,
	AC_REGISTRATION,
	CURRENT_REFERENCE_ROUTE
}
