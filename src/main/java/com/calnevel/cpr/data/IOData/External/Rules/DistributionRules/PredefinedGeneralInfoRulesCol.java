/*
 * Wraps the list of predefined general-info rules behind a read-only interface. The constructor
 * stores the list and the getter returns that same reference.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class PredefinedGeneralInfoRulesCol  implements PredefinedGeneralInfoRulesColReadOnlyInterface 
{
	/**
	 * Assigned once in the constructor and returned without copying.
	 */
	private ReadOnlyList<PredefinedGeneralInfoRuleReadOnlyInterface> 	predefinedGeneralInfoRules = null;
	
							
	public PredefinedGeneralInfoRulesCol(ReadOnlyList<PredefinedGeneralInfoRuleReadOnlyInterface> predefinedGeneralInfoRules)
	{
		this.predefinedGeneralInfoRules    = predefinedGeneralInfoRules;
		
	}

	@Override
	public ReadOnlyList<PredefinedGeneralInfoRuleReadOnlyInterface> getPredefinedGeneralInfoRules() 
	{
		return predefinedGeneralInfoRules;
	}

	}
