package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.External.Rules.Common.DistribRulePriorityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;

/**
 * This interface models the AbstractDistributionRuleForControl entity.
 * The key is theIndex of the distribution rule, therefore it implements also the Comparable
 * interface for sorting purposes.
 */
public interface AbstractDistributionRuleForControlReadOnlyInterface extends
		Comparable<AbstractDistributionRuleForControlReadOnlyInterface>,
		DataWithKey<RuleKeyNameReadOnlyInterface>, AbstractRuleReadOnlyInterface {

    /**
     * Upper bound of 300 control distribution rules. Rules compare by theIndex alone, so in a
     * sorted collection a second rule with the same key name counts as a duplicate.
     */
    public static final short MAX_DISTRIBUTION_RULE_NUM = 300;

    /**
     * This method gets the identifying key of an object.
     *
     * @return The identifying key of the object.
     */
    public RuleKeyNameReadOnlyInterface getTheIndex();

    /**
     * Return the value of the priority.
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
     */
    public DistributionReasonTextReadOnlyInterface getReason();

}
