package com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.ENVEligibilityRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Maintains a list of ENV eligibility rules.
 */
public interface ENVEligRulesColReadOnlyInterface
{
    /**
     * @return the eligibility rules.
     */
    ReadOnlyList<ENVEligRuleReadOnlyInterface> getENVEligRules();
}
