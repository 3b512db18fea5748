/*
 * Kinds of expression item; six select one ExpressionItem getter, while EXPRESSION_LEVEL selects
 * none.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

/**
 * This represent an expression kind
 * 
 */
public enum ExpressionItemKind {
	STRING_DATA_ITEM, NUMERICAL_DATA_ITEM, TIME_DATA_ITEM, ENUM_DATA_ITEM, BOOL_DATA_ITEM, OPERATOR_DATA_ITEM, EXPRESSION_LEVEL;
}
