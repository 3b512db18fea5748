/*
 * Read-only view of a collection of information rule sets, as implemented by InformationRulesCol.
 */
package com.calnevel.cpr.data.IOData.External.Rules.InformationRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface InformationRulesColReadOnlyInterface {
	/**
	 * Collection of information rules
	 */
	ReadOnlyList<InformationRuleSetReadOnlyInterface> getInformationRules();

}
