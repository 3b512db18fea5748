/*
 * Pairs a criteria with the integer order that its comparator sorts on.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

public interface OrderedCriteriaReadOnlyInterface {

	int getOrder();

	CriteriaReadOnlyInterface getCriteria();

}
