package com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Maintains a list of SFPL eligibility rules.
 * 
 * 
 */
public interface SFPLEligibilityRulesColReadOnlyInterface
{

    /**
     * @return the theSFPLEligRules
     */
    ReadOnlyList<SFPLEligibilityRulesReadOnlyInterface> getTheSFPLEligRules();
}
