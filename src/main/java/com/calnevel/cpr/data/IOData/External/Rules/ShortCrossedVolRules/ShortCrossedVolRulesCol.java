/*
 * Holds the list of short crossed volume rules for a scenario and returns it unchanged through the
 * read-only interface.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ShortCrossedVolRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Implementation of the class containing all the short crossing rules for the set
 *
 */
public class ShortCrossedVolRulesCol implements ShortCrossedVolRulesColReadOnlyInterface
{

	private ReadOnlyList<ShortCrossedVolRuleReadOnlyInterface> shortCrossedVolRules = null;
	
	public ShortCrossedVolRulesCol(
								    ReadOnlyList<ShortCrossedVolRuleReadOnlyInterface> shortCrossedVolRules
								  )
	{
		// The list reference is kept as passed and returned by the getter, so a null argument
		// gives a null result.
		this.shortCrossedVolRules = shortCrossedVolRules;
	}

		
	@Override
	public ReadOnlyList<ShortCrossedVolRuleReadOnlyInterface> getShortCrossedVolRules()
	{
		return shortCrossedVolRules;
	}

}
