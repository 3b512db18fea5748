package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

/**
 * The possible distribution rule states.
 * 
 * 
 */
public enum RuleStatus
{
    /**
     * An active rule.
     */
    ACTIVE,

    /**
     * An inactive rule.
     */
    INACTIVE;
}
