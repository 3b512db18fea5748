package com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.ENVEligibilityRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * {@inheritDoc}
 *
 */
public class ENVEligRulesCol implements ENVEligRulesColReadOnlyInterface
{
    private ReadOnlyList<ENVEligRuleReadOnlyInterface> eNVEligRules = null;

    /**
     * @param ENVEligRules
     */
    public ENVEligRulesCol(ReadOnlyList<ENVEligRuleReadOnlyInterface> ENVEligRules)
    {
        // Stores the list reference as given, with no copy or null check.
        this.eNVEligRules = ENVEligRules;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ReadOnlyList<ENVEligRuleReadOnlyInterface> getENVEligRules()
    {
        return this.eNVEligRules;
    }
}
