package com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Maintains a list of TSUP eligibility rules.
 * 
 * 
 */
public interface TSUPEligRulesColReadOnlyInterface
{
    /**
     * @return the eligibility rules.
     */
    ReadOnlyList<TSUPEligRuleReadOnlyInterface> getTSUPEligRules();
}
