/*
 * Names the two COP kinds that COPDefinition switches on to decide whether getDefinedCOP or
 * isDummy answers.
 */
package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

public enum COPKind {
	PREDEFINED_POINT,
	TRANSITION_POINT;
}
