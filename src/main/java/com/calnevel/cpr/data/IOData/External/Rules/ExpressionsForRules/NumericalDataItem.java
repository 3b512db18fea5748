/*
 * Names the numeric data item that a NumericalExpressionKind refers to.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

public enum NumericalDataItem {

	AFL,

	AOR_ENTRY_LONGITUDINAL_DISTANCE,

	EFL,

	CLEARED_FL,

	ESTIMATED_FL,

	ECL,

	LONGITUDINAL_DISTANCE,

	PFL,

	QNH_ADEP,

	QNH_ADES,

	RFL,

	XFL

}
