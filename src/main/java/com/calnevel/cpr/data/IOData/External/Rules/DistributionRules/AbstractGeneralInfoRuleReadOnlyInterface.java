package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.External.Rules.Common.DistribRulePriorityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;

/**
 * This interface models the AbstractGeneralInfoRule entity.
 */
public interface AbstractGeneralInfoRuleReadOnlyInterface extends
		Comparable<AbstractGeneralInfoRuleReadOnlyInterface>,
		DataWithKey<RuleKeyNameReadOnlyInterface>, AbstractRuleReadOnlyInterface {

    /**
     * Upper bound of 250 general information rules. MAX_OE_IN_LIST below caps each OE list at 16
     * entries. Rules sort by theIndex only.
     */
    public static final short MAX_GENERAL_INFO_RULE_NUM = 250;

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
