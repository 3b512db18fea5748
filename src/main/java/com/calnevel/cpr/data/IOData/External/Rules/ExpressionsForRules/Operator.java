/*
 * Logical operators that an OPERATOR criteria node carries: and, or, not.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

public enum Operator {

	AND_OP,

	OR_OP,

	NOT_OP

}
