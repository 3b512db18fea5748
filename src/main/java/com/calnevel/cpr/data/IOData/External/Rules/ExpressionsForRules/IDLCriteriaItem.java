/*
 * Holds one criteria item that is either a reference to a named macro or an inline expression, as
 * chosen by its ItemKind. getName answers only for MACRO and getExpr only for EXPRESSION, and the
 * other accessor throws UnsupportedOperationException, so callers switch on getKind before
 * reading.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

public class IDLCriteriaItem
	implements
		IDLCriteriaItemReadOnlyInterface {

	private final ItemKind kind;

	private final MacroCriteriaNameReadOnlyInterface name;

	private final ExpressionItemReadOnlyInterface expr;

	public IDLCriteriaItem(
			final ItemKind kind, final MacroCriteriaNameReadOnlyInterface name,
			final ExpressionItemReadOnlyInterface expr) {
		super();
		this.kind = kind;
		this.name = name;
		this.expr = expr;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.IDLCriteriaItemReadOnlyInterface#getName()
	 */
	@Override
	public MacroCriteriaNameReadOnlyInterface getName() {
		// A MACRO item answers with its name, and its expression field is never read.
		switch (this.kind)
		{
			case MACRO:
				return this.name;
			default:
				throw new UnsupportedOperationException();
		}
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.IDLCriteriaItemReadOnlyInterface#getExpr()
	 */
	@Override
	public ExpressionItemReadOnlyInterface getExpr() {
		// An EXPRESSION item answers with its expression, and its name field is ignored.
		switch (this.kind)
		{
			case EXPRESSION:
				return this.expr;
			default:
				throw new UnsupportedOperationException();
		}
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.IDLCriteriaItemReadOnlyInterface#getKind()
	 */
	@Override
	public ItemKind getKind() {
		return this.kind;
	}

}
