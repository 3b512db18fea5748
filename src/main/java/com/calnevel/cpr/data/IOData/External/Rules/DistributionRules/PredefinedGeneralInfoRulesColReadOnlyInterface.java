/*
 * Read-only access to the list of predefined general-info rules.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface PredefinedGeneralInfoRulesColReadOnlyInterface  
{
	/**
	 * 
	 * @return predefinedGeneralInfoRules
	 */
	public ReadOnlyList<PredefinedGeneralInfoRuleReadOnlyInterface> getPredefinedGeneralInfoRules();
}
