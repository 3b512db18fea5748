/*
 * Read-only view of one rule item's list of criteria nodes.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface IDLRuleItemReadOnlyInterface {

	/**
	 * Declared cap of 11 criteria per rule item, which IDLRuleItem does not check.
	 */
	short MAX_CRITERIA_IN_RULE_ITEM = 11;

	ReadOnlyList<IDLCriteriaReadOnlyInterface> getOrderedItems();
}
