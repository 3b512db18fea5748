package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.External.Rules.Common.DistribRulePriorityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;

/**
 * This interface models the AbstractMaintainedDuplicationRule entity.
 */
public interface AbstractMaintainedDuplicationRuleReadOnlyInterface extends
		Comparable<AbstractMaintainedDuplicationRuleReadOnlyInterface>,
		DataWithKey<RuleKeyNameReadOnlyInterface>, AbstractRuleReadOnlyInterface {

    /**
     * Maximum number of responsibilities in a list.
     */
    public static final short MAX_RESPONSIBILTY_IN_LIST = 16;

    /**
     * Maximum number of OEs in a list.
     */
    public static final short MAX_OE_IN_LIST = 16;

    /**
     * This method gets the identifying key of an object.
     */
    public RuleKeyNameReadOnlyInterface getTheIndex();

    /**
     * This method gets the priority of the rule.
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
