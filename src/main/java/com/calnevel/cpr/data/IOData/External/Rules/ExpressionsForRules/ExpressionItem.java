/*
 * Represents one node of a rule expression, tagged by an ExpressionItemKind that selects which
 * single payload is readable: an operator or one of five typed conditions (string, numerical,
 * time, enumeration, boolean). The constructor stores every argument as given. Each payload getter
 * checks the kind and throws UnsupportedOperationException on a mismatch, so callers switch on
 * getKind before reading.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

/**
 * This class is used to represent the data needed for an expression item. One and only one of the elementary
 * data condition must be filled.
 * 
 */
public class ExpressionItem implements ExpressionItemReadOnlyInterface {

	/**
	 * Decides which getter answers. EXPRESSION_LEVEL has no matching getter, so an item of that
	 * kind only reports its kind.
	 */
	private final ExpressionItemKind kind;
	private final Operator theOperator;
	private final StringExpressionReadOnlyInterface aStringCondition;
	private final NumericalExpressionReadOnlyInterface aNumericalCondition;
	private final TimeExpressionReadOnlyInterface aTimeCondition;
	private final EnumerationExpressionReadOnlyInterface anEnumCondition;
	private final BooleanExpressionReadOnlyInterface aBooleanCondition;

	/**
	 * Nothing checks that only the argument matching the kind is non-null; the others are kept but
	 * cannot be read through the getters. For example, an item of kind STRING_DATA_ITEM built with
	 * a numerical condition still throws from getANumericalCondition.
	 */
	public ExpressionItem(final ExpressionItemKind kind, final StringExpressionReadOnlyInterface aStringCondition, final NumericalExpressionReadOnlyInterface aNumericalCondition,
			final TimeExpressionReadOnlyInterface aTimeCondition, final EnumerationExpressionReadOnlyInterface anEnumCondition, final BooleanExpressionReadOnlyInterface aBooleanCondition,
			final Operator theOperator) {
		this.kind = kind;

		this.theOperator = theOperator;
		this.aStringCondition = aStringCondition;
		this.aNumericalCondition = aNumericalCondition;
		this.aTimeCondition = aTimeCondition;
		this.anEnumCondition = anEnumCondition;
		this.aBooleanCondition = aBooleanCondition;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Operator getTheOperator() {
		// The guards call getKind rather than reading the field, so a subclass that overrides
		// getKind changes which getter answers.
		if (this.getKind() == ExpressionItemKind.OPERATOR_DATA_ITEM) {
			return this.theOperator;
		} else {
			throw new UnsupportedOperationException();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public StringExpressionReadOnlyInterface getAStringCondition() {
		if (this.getKind() == ExpressionItemKind.STRING_DATA_ITEM) {
			return this.aStringCondition;
		} else {
			throw new UnsupportedOperationException();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public NumericalExpressionReadOnlyInterface getANumericalCondition() {
		if (this.getKind() == ExpressionItemKind.NUMERICAL_DATA_ITEM) {
			return this.aNumericalCondition;
		} else {
			throw new UnsupportedOperationException();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public TimeExpressionReadOnlyInterface getATimeCondition() {
		if (this.getKind() == ExpressionItemKind.TIME_DATA_ITEM) {
			return this.aTimeCondition;
		} else {
			throw new UnsupportedOperationException();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public EnumerationExpressionReadOnlyInterface getAnEnumCondition() {
		if (this.getKind() == ExpressionItemKind.ENUM_DATA_ITEM) {
			return this.anEnumCondition;
		} else {
			throw new UnsupportedOperationException();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public BooleanExpressionReadOnlyInterface getABooleanCondition() {
		if (this.getKind() == ExpressionItemKind.BOOL_DATA_ITEM) {
			return this.aBooleanCondition;
		} else {
			throw new UnsupportedOperationException();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ExpressionItemKind getKind() {
		return kind;
	}
}
