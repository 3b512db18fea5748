package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.External.Rules.Common.DistribRulePriorityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;

/**
 * This interface models the AbstractDistributionRuleForVicinity entity.
 */
public interface AbstractDistributionRuleForVicinityReadOnlyInterface extends
		Comparable<AbstractDistributionRuleForVicinityReadOnlyInterface>,
		DataWithKey<RuleKeyNameReadOnlyInterface>, AbstractRuleReadOnlyInterface {

    /**
     * Getter for the rule key name object identifying the specific rule.
     *
     * @return the index.
     */
    public RuleKeyNameReadOnlyInterface getTheIndex();

    /**
     * Getter for the priority of the rule.
     *
     * @return the priority.
     */
    public DistribRulePriorityReadOnlyInterface getPriority();

    /**
     * This method returns availability of the rule.
     *
     * @return the value of the status for the rule.
     */
    public RuleStatus getStatus();

    /**
     * Returns the reason.
     *
     * @return the reason.
     */
    public DistributionReasonTextReadOnlyInterface getReason();

}
