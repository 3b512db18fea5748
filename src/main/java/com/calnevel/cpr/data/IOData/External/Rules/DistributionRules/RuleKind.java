package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

/**
 * The possible kinds of distribution rules.
 * 
 * 
 */
public enum RuleKind
{
    /**
     * Declaration order sets the ordinals and natural ordering; reordering changes both.
     */
    CONTROL,

    DUPLICATION,

    GENERAL,

    VICINITY;
}
