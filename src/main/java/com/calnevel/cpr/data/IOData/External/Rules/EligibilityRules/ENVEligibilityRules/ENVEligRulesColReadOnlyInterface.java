package com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.ENVEligibilityRules;

/**
 * The ENV eligibility rules collection; its rules are registered by ENVEligRuleXMLReader.
 */
public interface ENVEligRulesColReadOnlyInterface
{
}
