/*
 * Holds the read-only list of CORLM and FPM eligibility rules passed to the constructor and
 * returns that same reference. Nothing here sorts the list or checks it for null or for duplicate
 * indexes.
 */
package com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * {@inheritDoc}
 *
 */
public class CORLMAndFPMEligibilityRulesCol implements CORLMAndFPMEligibilityRulesColReadOnlyInterface
{
    private final ReadOnlyList<CORLMAndFPMEligibilityRuleReadOnlyInterface> rules;

    /**
     * @param rules
     */
    public CORLMAndFPMEligibilityRulesCol(ReadOnlyList<CORLMAndFPMEligibilityRuleReadOnlyInterface> rules)
    {
        this.rules = rules;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ReadOnlyList<CORLMAndFPMEligibilityRuleReadOnlyInterface> getRules()
    {
        return this.rules;
    }
}
