/*
 * Immutable entry of a control responsibility rule's list, pairing an int order with a rule
 * association and the responsibility that applies. The constructor stores its arguments without
 * validation.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ControlResponsibilityRules;

import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;

/**
 * ASN.1 TransitionPointData SEQUENCE.
 */
public class TransitionPointData implements TransitionPointDataReadOnlyInterface {

	@Override
	public int getOrder() {
		return order;
	}

	@Override
	public RuleAssociationReadOnlyInterface getTheRuleAssociation() {
		return theRuleAssociation;
	}

	@Override
	public ResponsibilityReadOnlyInterface getResp() {
		return resp;
	}

	/**
	 * Plain int with no range or uniqueness check in this class.
	 */
	private final int order;

	private final RuleAssociationReadOnlyInterface theRuleAssociation;

	private final ResponsibilityReadOnlyInterface resp;

	public TransitionPointData(int order, RuleAssociationReadOnlyInterface theRuleAssociation,
			ResponsibilityReadOnlyInterface resp) {
		super();
		this.order = order;
		this.theRuleAssociation = theRuleAssociation;
		this.resp = resp;
	}

}
