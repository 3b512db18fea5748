package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

/**
 * This class is used to represent the data needed for an expression item. One and only one of the elementary
 * data condition must be filled.
 * 
 */
public interface ExpressionItemReadOnlyInterface {

	/**
	 * Read getKind first. In ExpressionItem, every other getter throws
	 * UnsupportedOperationException unless it matches the kind.
	 */
	public ExpressionItemKind getKind();

	public Operator getTheOperator();

	public StringExpressionReadOnlyInterface getAStringCondition();

	public NumericalExpressionReadOnlyInterface getANumericalCondition();

	public TimeExpressionReadOnlyInterface getATimeCondition();

	public EnumerationExpressionReadOnlyInterface getAnEnumCondition();

	public BooleanExpressionReadOnlyInterface getABooleanCondition();
}
