/*
 * Holds one eligibility rule for a CORLM and FPM service type. It carries the transaction type, an
 * index naming the rule and a rule item holding its criteria, all final and set once in the
 * constructor. The index is both the key and the only field used for ordering. The transaction and
 * criteria are only carried for readers and never take part in comparison.
 */
package com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules;

import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CORLMAndFPMServiceType;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.Common.EligRuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

/**
 * {@inheritDoc}
 *
 */
public class CORLMAndFPMEligibilityRule implements CORLMAndFPMEligibilityRuleReadOnlyInterface
{
    private final CORLMAndFPMServiceType transaction;

    private final EligRuleKeyNameReadOnlyInterface theIndex;

    private final RuleItemReadOnlyInterface multiCriteria;

    /**
     * @param transaction
     * @param theIndex
     * @param multiCriteria
     */
    public CORLMAndFPMEligibilityRule(CORLMAndFPMServiceType transaction, EligRuleKeyNameReadOnlyInterface theIndex,
                                      RuleItemReadOnlyInterface multiCriteria)
    {
        this.multiCriteria = multiCriteria;
        this.theIndex = theIndex;
        this.transaction = transaction;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CORLMAndFPMServiceType getTransaction()
    {
        return this.transaction;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public EligRuleKeyNameReadOnlyInterface getTheIndex()
    {
        return this.theIndex;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RuleItemReadOnlyInterface getMultiCriteria()
    {
        return this.multiCriteria;
    }

    @Override
    public EligRuleKeyNameReadOnlyInterface getKey()
    {
        // Returns the index itself, the same object getTheIndex gives.
        return this.getTheIndex();
    }

    public int compareTo(CORLMAndFPMEligibilityRuleReadOnlyInterface other)
    {
        int result = 0;
        CORLMAndFPMEligibilityRuleReadOnlyInterface comparable = other;

        if (result == 0)
        {
            // Compares indexes only, so two rules for different transactions with the same index
            // compare as 0. A null other or null index throws NullPointerException.
            result = this.theIndex.compareTo(comparable.getTheIndex());
        }

        return result;
    }
}
