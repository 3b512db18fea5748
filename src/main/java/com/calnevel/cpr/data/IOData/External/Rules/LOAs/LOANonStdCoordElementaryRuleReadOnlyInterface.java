package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.CoordAndTransfer.NonStdReasonValuesForLOA;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrientedDirectionalFlowReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleDescriptionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

/**
 * A non standard coordination elementary rule describes in which case the
 * coordination should contain non standard motive.
 * 
 */
public interface LOANonStdCoordElementaryRuleReadOnlyInterface {

	/**
	 * Returns the multi criteria that will be applied to flight plan to decide
	 * if the rule applies.
	 * 
	 * @return the multicriteria normal form ruleItem which gives the condition.
	 */
	public RuleItemReadOnlyInterface getMultiCriteria();

	/**
	 * Returns the directional flow criteria that will be applied to flight plan
	 * to decide if the rule applies.
	 * 
	 * @return the directional flow OrientedDirectionalFlowReadOnlyInterface
	 *         which gives the condition.
	 */
	public OrientedDirectionalFlowReadOnlyInterface getDirectionalFlowCriteria();

	/**
	 * Returns the global requirement.
	 * 
	 * @return the global requirement code description.
	 */
	public NonStdReasonValuesForLOA getReason();

	/**
	 * The order in the list of coordination data set non standard motive.
	 * 
	 * @return the order in the list of coordination data set non standard
	 *         motive.
	 */
	public short getOrder();

	/**
	 * The (optional) description
	 * 
	 * @return the description
	 */
	public RuleDescriptionReadOnlyInterface getDescription();
	
	
}
