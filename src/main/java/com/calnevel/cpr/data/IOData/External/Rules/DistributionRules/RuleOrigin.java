package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

/**
 * Declaration order sets the ordinals and compareTo results of these constants.
 */
public enum RuleOrigin
{
    /**
     * The rule is generated offline
     */
    OFFLINE,

    /**
     * The rule is generated online
     */
    ONLINE;
}
