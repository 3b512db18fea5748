package com.calnevel.cpr.data.IOData.External.Rules.PFLConditionRules;

import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

/**
 * CONCEPT: The basic concepts of the declaration of PFL Conditions from a flight plan
 * A Normalised PFL Condition Rule describes a mix of criteria.
 *
 */
public interface PFLConditionRuleReadOnlyInterface
{
    // <criteria port = "r"> singleton
    public RuleItemReadOnlyInterface getCriteria();
}
