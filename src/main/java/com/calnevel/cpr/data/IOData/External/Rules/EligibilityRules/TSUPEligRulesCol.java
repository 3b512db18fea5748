/*
 * Stores the read-only list of TSUP eligibility rules given to the constructor and returns that
 * same reference.
 */
package com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * {@inheritDoc}
 *
 */
public class TSUPEligRulesCol implements TSUPEligRulesColReadOnlyInterface
{
    private ReadOnlyList<TSUPEligRuleReadOnlyInterface> tSUPEligRules = null;

    /**
     * @param TSUPEligRules
     */
    public TSUPEligRulesCol(ReadOnlyList<TSUPEligRuleReadOnlyInterface> TSUPEligRules)
    {
        // No copy, sort or null check happens here, so callers see the list exactly as passed,
        // including any duplicate indexes.
        this.tSUPEligRules = TSUPEligRules;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ReadOnlyList<TSUPEligRuleReadOnlyInterface> getTSUPEligRules()
    {
        return this.tSUPEligRules;
    }
}
