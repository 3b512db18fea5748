/*
 * Declares a single lookup that returns the ENV eligibility rule for an EnvDataCateg value and may
 * throw ENVProxyException.
 */
package com.calnevel.cpr.env.rules.proxy;

import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.ENVEligibilityRules.ENVEligRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.ENVEligibilityRules.EnvDataCateg;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

public interface ENVEligibilityRulesAccess {
	
	public ENVEligRuleReadOnlyInterface getEnvEligRule(EnvDataCateg broker)  throws ENVProxyException ;
}
