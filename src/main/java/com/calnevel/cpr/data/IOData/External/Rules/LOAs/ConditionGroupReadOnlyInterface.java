package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrientedDirectionalFlowReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleDescriptionReadOnlyInterface;

public interface ConditionGroupReadOnlyInterface {
	/**
	 * LOA Condition group elementary rule for coordination cell as defined in PM
	 */
	LOAConditionGroupElementaryRuleReadOnlyInterface getCriteria();
	
	/**
	 * Directional flow related criteria for condition group statement
	 */
	OrientedDirectionalFlowReadOnlyInterface getDirectionalFlowCriteria();
	
	/**
	 * ConditionGroup returns the constructor's first argument here, unchanged.
	 */
	RuleDescriptionReadOnlyInterface getDescription();
}
