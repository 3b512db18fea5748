package com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.FDPSServiceType;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.Common.EligRuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

/**
 * An SFPL eligibility rule for FDPS services.
 * 
 * 
 */
public interface SFPLEligibilityRulesReadOnlyInterface extends DataWithKey<EligRuleKeyNameReadOnlyInterface>
{

    /**
     * @return list of services
     */
    ReadOnlyList<FDPSServiceType> getTransactions();

    /**
     * @return multi-criterion section
     */
    RuleItemReadOnlyInterface getMultiCriteria();

    /**
     * @return index of the rule
     */
    EligRuleKeyNameReadOnlyInterface getTheIndex();
}
