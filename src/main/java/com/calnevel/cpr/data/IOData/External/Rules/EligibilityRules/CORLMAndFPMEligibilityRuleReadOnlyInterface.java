package com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CORLMAndFPMServiceType;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.Common.EligRuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

/**
 * An eligibility rule for CORLM and FPM services.
 * 
 * 
 */
public interface CORLMAndFPMEligibilityRuleReadOnlyInterface extends
            DataWithKey<EligRuleKeyNameReadOnlyInterface>
{

    /**
     * @return transaction-type
     */
    CORLMAndFPMServiceType getTransaction();

    /**
     * @return the index
     */
    EligRuleKeyNameReadOnlyInterface getTheIndex();

    /**
     * @return the multiCriteria
     */
    RuleItemReadOnlyInterface getMultiCriteria();
}
