package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

/**
 * This class is used to represent an item of a criteria
 * 
 */
public interface CriteriaItemReadOnlyInterface {

	/**
	 * Check the kind before calling getExpr or getMacro, because the wrong one throws.
	 */
	public ItemKind getKind();
	
	public ExpressionItemReadOnlyInterface getExpr();
	
	public MacroCriteriaReadOnlyInterface getMacro();
}
