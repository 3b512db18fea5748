package com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Represents a collection of CORLM and FPM eligibility rules.
 * 
 * 
 */
public interface CORLMAndFPMEligibilityRulesColReadOnlyInterface
{

    /**
     * @return list of the rules
     */
    ReadOnlyList<CORLMAndFPMEligibilityRuleReadOnlyInterface> getRules();
}
