/*
 * Holds one TSUP eligibility rule: an index naming it, the TSUP service types it covers as
 * commands, and the OEs allowed to use them. The index is final and acts as both key and sole sort
 * field. The two lists are set only in the constructor and never affect ordering.
 */
package com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.TSUPServiceType;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.Common.EligRuleKeyNameReadOnlyInterface;

/**
 * {@inheritDoc}
 *
 */
public class TSUPEligRule implements TSUPEligRuleReadOnlyInterface
{
    private final EligRuleKeyNameReadOnlyInterface theIndex;

    /**
     * Neither list field is final, but no method here reassigns them after construction.
     */
    private ReadOnlyList<TSUPServiceType> commands = null;

    private ReadOnlyList<OEReadOnlyInterface> allowedOes = null;

    /**
     * @param theIndex
     * @param commands
     * @param allowedOes
     */
    public TSUPEligRule(EligRuleKeyNameReadOnlyInterface theIndex,
                        ReadOnlyList<TSUPServiceType> commands,
                        ReadOnlyList<OEReadOnlyInterface> allowedOes)
    {
        this.theIndex = theIndex;
        this.commands = commands;
        this.allowedOes = allowedOes;
    }

    @Override
    public ReadOnlyList<OEReadOnlyInterface> getAllowedOes()
    {
        return this.allowedOes;
    }

    @Override
    public EligRuleKeyNameReadOnlyInterface getTheIndex()
    {
        return this.theIndex;
    }

    @Override
    public ReadOnlyList<TSUPServiceType> getCommands()
    {
        return this.commands;
    }

    @Override
    public EligRuleKeyNameReadOnlyInterface getKey()
    {
        // Returns the index itself, so the key and the sort field are always the same object.
        return this.getTheIndex();
    }

    @Override
    public int compareTo(TSUPEligRuleReadOnlyInterface other)
    {
        int result = 0;
        TSUPEligRuleReadOnlyInterface comparable = other;

        if (result == 0)
        {
            // Compares indexes only. Two rules with the same index but different commands or OEs
            // compare as 0, and a null other or null index throws NullPointerException.
            result = this.theIndex.compareTo(comparable.getTheIndex());
        }

        return result;
    }
}
