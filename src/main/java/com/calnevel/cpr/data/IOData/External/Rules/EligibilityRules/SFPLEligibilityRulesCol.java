/*
 * Stores the read-only list of SFPL eligibility rules handed to the constructor and returns that
 * same reference. The field is assigned only there, so a null argument stays null.
 */
package com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * {@inheritDoc}
 *
 */
public class SFPLEligibilityRulesCol implements SFPLEligibilityRulesColReadOnlyInterface
{
    private ReadOnlyList<SFPLEligibilityRulesReadOnlyInterface> theSFPLEligRules = null;

    /**
     * @param theSFPLEligRules
     */
    public SFPLEligibilityRulesCol(ReadOnlyList<SFPLEligibilityRulesReadOnlyInterface> theSFPLEligRules)
    {
        this.theSFPLEligRules = theSFPLEligRules;
    }

    @Override
    public ReadOnlyList<SFPLEligibilityRulesReadOnlyInterface> getTheSFPLEligRules()
    {
        return this.theSFPLEligRules;
    }
}
