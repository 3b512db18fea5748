/*
 * Pairs a criteria node with the integer order that its comparator sorts on.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

public interface IDLOrderedCriteriaReadOnlyInterface {

	int getOrder();

	IDLCriteriaReadOnlyInterface getCriteria();

}
