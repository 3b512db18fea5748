/*
 * Pairs a criteria item with the integer order that its comparator sorts on.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

public interface IDLOrderedCriteriaItemReadOnlyInterface {

	int getOrder();

	IDLCriteriaItemReadOnlyInterface getCriteriaItem();

}
