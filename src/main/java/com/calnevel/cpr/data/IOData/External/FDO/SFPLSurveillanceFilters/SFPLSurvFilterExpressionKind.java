/*
 * Tells which of an expression item's two payloads is valid.
 */
package com.calnevel.cpr.data.IOData.External.FDO.SFPLSurveillanceFilters;

public enum SFPLSurvFilterExpressionKind {
	SFPL_DATA_CRITERIA,
	LOGICAL_OPERATOR
}
