package com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.ENVEligibilityRules;

/**
 * {@inheritDoc}
 *
 */
public class ENVEligRulesCol implements ENVEligRulesColReadOnlyInterface
{
}
