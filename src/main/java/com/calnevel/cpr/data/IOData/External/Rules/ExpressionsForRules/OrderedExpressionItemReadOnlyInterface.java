/*
 * Pairs an expression item with the integer order used to sort a macro's item list.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

public interface OrderedExpressionItemReadOnlyInterface {

	int getOrder();

	ExpressionItemReadOnlyInterface getExpressionItem();

}
