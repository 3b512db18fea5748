package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrientedDirectionalFlowReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.PFLConditionRules.PFLConditionRuleReadOnlyInterface;

/**
 * Interface of PredefinedATSUPFLCondition
 */
public interface PredefinedATSUPFLConditionReadOnlyInterface extends DataWithKey<ATSUReadOnlyInterface>, Comparable<PredefinedATSUPFLConditionReadOnlyInterface> {

    /**
     * Get the DirectionalFlow
     * @return 
     */
    public OrientedDirectionalFlowReadOnlyInterface getDirectionalFlow();

    /**
     * Get the PFLConditionRule associated to this PFL condition
     * @return 
     */
    public PFLConditionRuleReadOnlyInterface getPFLConditionRule();

    /**
     * Get the ATSU concerned by this condition
     * @return 
     */
    public ATSUReadOnlyInterface getConcernedATSU();
}
