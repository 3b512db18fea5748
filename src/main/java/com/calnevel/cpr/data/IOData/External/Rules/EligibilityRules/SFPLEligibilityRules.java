/*
 * Holds one SFPL eligibility rule: an index naming it, a read-only list of FDPS service types it
 * covers, and a rule item with its criteria. All three are final and set in the constructor.
 * Unlike the TSUP and CORLM rules, it defines no compareTo, so the index, returned as key, is the
 * only identifying value it exposes.
 */
package com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.FDPSServiceType;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.Common.EligRuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

/**
 * {@inheritDoc}
 *
 */
public class SFPLEligibilityRules implements SFPLEligibilityRulesReadOnlyInterface
{
    private final EligRuleKeyNameReadOnlyInterface theIndex;

    /**
     * A list, so one rule can cover several service types, whereas the CORLM rule holds a single
     * transaction.
     */
    private final ReadOnlyList<FDPSServiceType> transactions;

    private final RuleItemReadOnlyInterface multiCriteria;

    /**
     * @param theIndex
     * @param transactions
     * @param multiCriteria
     */
    public SFPLEligibilityRules(EligRuleKeyNameReadOnlyInterface theIndex,
                                ReadOnlyList<FDPSServiceType> transactions,
                                RuleItemReadOnlyInterface multiCriteria)
    {
        this.transactions = transactions;
        this.multiCriteria = multiCriteria;
        this.theIndex = theIndex;
    }

    @Override
    public EligRuleKeyNameReadOnlyInterface getKey()
    {
        // Returns the index itself, the same object getTheIndex returns.
        return this.getTheIndex();
    }

    @Override
    public RuleItemReadOnlyInterface getMultiCriteria()
    {
        return this.multiCriteria;
    }

    @Override
    public EligRuleKeyNameReadOnlyInterface getTheIndex()
    {
        return this.theIndex;
    }

    @Override
    public ReadOnlyList<FDPSServiceType> getTransactions()
    {
        return this.transactions;
    }
}
