package com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.ENVEligibilityRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.ENVServiceType;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;

/**
 * {@inheritDoc}
 *
 */
public class ENVEligRule implements ENVEligRuleReadOnlyInterface
{
    private final EnvDataCateg theIndex;

    private ReadOnlyList<ENVServiceType> commands = null;

    /**
     * Both lists are stored as passed in, with no copy or null check.
     */
    private ReadOnlyList<OEReadOnlyInterface> allowedOes = null;

    /**
     * @param theIndex
     * @param commands
     * @param allowedOes
     */
    public ENVEligRule(EnvDataCateg theIndex,
                       ReadOnlyList<ENVServiceType> commands,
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
     * Orders by index only; commands and allowed OEs are ignored.
     */
    @Override
    public int compareTo(ENVEligRuleReadOnlyInterface other)
    {
        return this.theIndex.compareTo(other.getTheIndex());
    }
}
