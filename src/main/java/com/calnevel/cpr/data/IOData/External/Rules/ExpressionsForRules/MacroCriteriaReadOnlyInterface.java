/*
 * Read-only view of a named macro, giving its ordered expression items and rule kind. It is keyed
 * and compared by name through DataWithKey and Comparable.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * Simple version of CriteriaReadOnlyInterface, which does not include other macros
 */
public interface MacroCriteriaReadOnlyInterface
	extends
		Comparable<MacroCriteriaReadOnlyInterface>,
		DataWithKey<MacroCriteriaNameReadOnlyInterface> {

	/**
	 * MAX_MACROS_IN_EXPRESSION and MAX_MACROS_CRITERIA are declared limits that MacroCriteria does
	 * not check.
	 */
	short MAX_MACROS_IN_EXPRESSION = 5;

	short MAX_MACROS_CRITERIA = 100;

	MacroCriteriaNameReadOnlyInterface getName();

	ReadOnlyList<OrderedExpressionItemReadOnlyInterface> getItemsMacro();

	RulesKind getTheRuleKind();

}
