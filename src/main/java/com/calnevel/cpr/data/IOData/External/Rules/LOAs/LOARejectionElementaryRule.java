/*
 * Carries one automatic rejection rule: the multi-criteria condition that selects a coordination
 * for rejection, the reason to report and the rule's position in the set's ordered rejection list.
 * The three values are final and returned exactly as passed to the constructor.
 */
package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.CoordAndTransfer.AutoRejectionReasonValues;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

/**
 * Implementation of {@link LOARejectionElementaryRuleReadOnlyInterface}
 * 
 * 
 */
public class LOARejectionElementaryRule implements LOARejectionElementaryRuleReadOnlyInterface{

	
	private final RuleItemReadOnlyInterface multiCriteria;
	private final AutoRejectionReasonValues reason;
	private final short order;
	
	/**
	 * Constructor
	 * @param reason
	 * @param order
	 * @param multiCriteria
	 */
	public LOARejectionElementaryRule( AutoRejectionReasonValues reason,
			short order, RuleItemReadOnlyInterface multiCriteria) {
		// Arguments arrive as reason, order, multiCriteria, so the criteria come last. Nothing is
		// validated, so a null reason or criteria is stored as is.
		super();
		this.multiCriteria = multiCriteria;
		this.reason = reason;
		this.order = order;
	}
	


	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.LOAs.LOARejectionElementaryRuleReadOnlyInterface#getMultiCriteria()
	 */
	@Override
	public RuleItemReadOnlyInterface getMultiCriteria() {
		return multiCriteria;
	}



	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.LOAs.LOARejectionElementaryRuleReadOnlyInterface#getReason()
	 */
	@Override
	public AutoRejectionReasonValues getReason() {
		return reason;
	}



	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.LOAs.LOARejectionElementaryRuleReadOnlyInterface#getOrder()
	 */
	@Override
	public short getOrder() {
		return order;
	}
	

}
