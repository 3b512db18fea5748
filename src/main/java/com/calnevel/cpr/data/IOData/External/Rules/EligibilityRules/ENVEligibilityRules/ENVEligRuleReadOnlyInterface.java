package com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.ENVEligibilityRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.ENVServiceType;

/**
 * An ENV eligibility rule: for one ENV data category, the commands allowed.
 */
public interface ENVEligRuleReadOnlyInterface extends DataWithKey<EnvDataCateg>,
            Comparable<ENVEligRuleReadOnlyInterface>
{
    /**
     * @return the ENV data category the rule is for (its index)
     */
    EnvDataCateg getTheIndex();

    /**
     * @return the allowed commands
     */
    ReadOnlyList<ENVServiceType> getCommands();
}
