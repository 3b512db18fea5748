/*
 * Wraps the list of criteria nodes that make up one rule item, and returns that list exactly as it
 * was stored.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class IDLRuleItem
	implements
		IDLRuleItemReadOnlyInterface {

	/**
	 * <i>
	 * default: null
	 * </i>
	 */
	private ReadOnlyList<IDLCriteriaReadOnlyInterface> orderedItems = null;

	/**
	 * The list is kept by reference without a check against MAX_CRITERIA_IN_RULE_ITEM, so a null
	 * list stays null.
	 */
	public IDLRuleItem(final ReadOnlyList<IDLCriteriaReadOnlyInterface> orderedItems) {
		super();
		this.orderedItems = orderedItems;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.IDLRuleItemReadOnlyInterface#getOrderedItems()
	 */
	@Override
	public ReadOnlyList<IDLCriteriaReadOnlyInterface> getOrderedItems() {
		return this.orderedItems;
	}

}
