/*
 * Wraps one item of a criterion, which is either an expression or a macro according to its kind.
 * Both values are stored as given. getExpr answers only for EXPRESSION and getMacro only for
 * MACRO, and each throws UnsupportedOperationException otherwise, so callers branch on getKind
 * first.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

/**
 * This class is used to represent an item of a criteria
 * 
 */
public class CriteriaItem implements CriteriaItemReadOnlyInterface {
	private final ItemKind kind;
	private final ExpressionItemReadOnlyInterface expr;
	private final MacroCriteriaReadOnlyInterface macro;

	public CriteriaItem(final ItemKind kind, final ExpressionItemReadOnlyInterface expr, final MacroCriteriaReadOnlyInterface macro) {
		this.kind = kind;
		this.expr = expr;
		this.macro = macro;
	}

	@Override
	public ExpressionItemReadOnlyInterface getExpr() {
		if (this.kind == ItemKind.EXPRESSION)
			return this.expr;
		else {
			throw new UnsupportedOperationException();
		}
	}

	@Override
	public MacroCriteriaReadOnlyInterface getMacro() {
		if (this.kind == ItemKind.MACRO) {
			return this.macro;
		} else {
			throw new UnsupportedOperationException();
		}
	}

	@Override
	public ItemKind getKind() {
		return kind;
	}
}
