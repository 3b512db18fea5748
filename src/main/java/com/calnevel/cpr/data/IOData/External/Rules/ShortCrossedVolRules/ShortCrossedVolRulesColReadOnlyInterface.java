package com.calnevel.cpr.data.IOData.External.Rules.ShortCrossedVolRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Read only interface for the class containing all the short crossing rules values for a scenario
 *
 */
public interface ShortCrossedVolRulesColReadOnlyInterface
{
	/**
	 * The maximum number of elements for the whole set
	 */
	public static final short MAX_SHORT_CROSSING_RULES = 100;
	
	/**
	 * Getter for the list of short crossing rules for the set
	 * @return the rules
	 */
	public ReadOnlyList<ShortCrossedVolRuleReadOnlyInterface> getShortCrossedVolRules();

}
