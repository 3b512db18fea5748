/*
 * Tells whether a criteria item is an inline expression or a reference to a named macro.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

public enum ItemKind {
	EXPRESSION, MACRO
}
