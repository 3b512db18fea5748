package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.CoordAndTransfer.AutoRejectionReasonValues;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

/**
 * An automatic rejection rule describes in which case the coordination should
 * be automatically rejected. For instance, the flow is disallowed.
 * 
 * <p>
 * An ordered collection of automatic rejection rules defines the automatic
 * rejection coordination set.
 * 
 */
public interface LOARejectionElementaryRuleReadOnlyInterface {

	/**
	 * Returns the multi criteria that will be applied to flight plan to decide
	 * if the rule applies.
	 * 
	 * @return the multicriteria normal form RuleItemReadOnlyInterface which
	 *         gives the condition.
	 */
	public RuleItemReadOnlyInterface getMultiCriteria();

	/**
	 * Returns the global requirement.
	 * 
	 * @return the rejection global requirement code description.
	 */
	public AutoRejectionReasonValues getReason();

	/**
	 * The order in the list of automatic coordination data set Automatic
	 * rejection rules.
	 * 
	 * @return the order in the list of automatic coordination data set
	 *         Automatic rejection rules.
	 */
	public short getOrder();

}
