/*
 * Read-only view of a criterion; in Criteria, whichever accessor does not match getKind throws
 * UnsupportedOperationException.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * This bean represent a criteria
 *  
 */
public interface CriteriaReadOnlyInterface {

	public Operator getCriteriaOperator();
	
	public CriteriaKind getKind();
	
	public ReadOnlyList<OrderedCriteriaItemReadOnlyInterface> getOrderedItems();
}
