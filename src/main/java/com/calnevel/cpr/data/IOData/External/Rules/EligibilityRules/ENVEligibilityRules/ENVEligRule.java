/*
 * Holds one ENV eligibility rule: an ENV data category as its index and the list of commands
 * allowed for it. The constructor stores both as passed, getKey hands back the same index so the
 * rule can be keyed by category, and compareTo orders rules by category alone.
 */
package com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.ENVEligibilityRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.ENVServiceType;

/**
 * {@inheritDoc}
 *
 */
public class ENVEligRule implements ENVEligRuleReadOnlyInterface
{
    private final EnvDataCateg theIndex;

    /**
     * Not final, but only the constructor assigns it, so the null initializer never outlasts
     * construction.
     */
    private ReadOnlyList<ENVServiceType> commands = null;

    /**
     * @param theIndex
     * @param commands
     */
    public ENVEligRule(EnvDataCateg theIndex,
                       ReadOnlyList<ENVServiceType> commands)
    {
        this.theIndex = theIndex;
        this.commands = commands;
    }

    @Override
    public EnvDataCateg getTheIndex()
    {
        return this.theIndex;
    }

    @Override
    public ReadOnlyList<ENVServiceType> getCommands()
    {
        return this.commands;
    }

    @Override
    public EnvDataCateg getKey()
    {
        return this.getTheIndex();
    }

    /**
     * Orders by index only; commands are ignored.
     */
    @Override
    public int compareTo(ENVEligRuleReadOnlyInterface other)
    {
        // Enum order is declaration order, so an ASP rule sorts after a RULES rule; a null index
        // on this side throws NullPointerException.
        return this.theIndex.compareTo(other.getTheIndex());
    }
}
