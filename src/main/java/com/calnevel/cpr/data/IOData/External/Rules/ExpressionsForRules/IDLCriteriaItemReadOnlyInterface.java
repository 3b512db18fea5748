/*
 * Read-only view of a criteria item, where getKind tells which of getName or getExpr
 * IDLCriteriaItem will answer.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

public interface IDLCriteriaItemReadOnlyInterface {

	ItemKind getKind();

	MacroCriteriaNameReadOnlyInterface getName();

	ExpressionItemReadOnlyInterface getExpr();

}
