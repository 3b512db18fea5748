package com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.TSUPServiceType;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.Common.EligRuleKeyNameReadOnlyInterface;

/**
 * A TSUP eligibility rule: the commands and the OEs allowed to request them.
 * 
 * 
 */
public interface TSUPEligRuleReadOnlyInterface extends DataWithKey<EligRuleKeyNameReadOnlyInterface>,
            Comparable<TSUPEligRuleReadOnlyInterface>
{
    /**
     * @return the allowed OEs
     */
    ReadOnlyList<OEReadOnlyInterface> getAllowedOes();

    /**
     * @return index of the rules
     */
    EligRuleKeyNameReadOnlyInterface getTheIndex();

    /**
     * @return the allowed commands
     */
    ReadOnlyList<TSUPServiceType> getCommands();
}
