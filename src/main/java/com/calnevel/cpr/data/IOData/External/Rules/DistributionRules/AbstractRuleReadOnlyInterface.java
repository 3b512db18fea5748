package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.data.IOData.External.Rules.Common.DistribRulePriorityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;

/**
 * Common read-only view of a distribution rule.
 */
public interface AbstractRuleReadOnlyInterface {

    /**
     * Method for retrieving the reason of the rule as a text format.
     *
     * @return reason of the rule.
     */
    public DistributionReasonTextReadOnlyInterface getReason();

    /**
     * Method for retrieving the priority of the rule.
     *
     * @return priority of the rule.
     */
    public DistribRulePriorityReadOnlyInterface getPriority();

    /**
     * This method returns availability of the rule.
     *
     * @return the status for the rule.
     */
    public RuleStatus getStatus();

    /**
     * Method for retrieving the rule key name of the rule.
     *
     * @return index of the rule.
     */
    public RuleKeyNameReadOnlyInterface getTheIndex();

}
