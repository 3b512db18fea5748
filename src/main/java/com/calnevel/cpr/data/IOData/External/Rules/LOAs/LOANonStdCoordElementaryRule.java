/*
 * Carries one non-standard coordination rule. It holds a multi-criteria condition and a
 * directional flow criterion that select flights, the non-standard reason to report, the rule's
 * position among the set's rules and an optional description. All five values are final, stored as
 * passed and returned unchanged. Nothing here evaluates the criteria or validates the values.
 */
package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.CoordAndTransfer.NonStdReasonValuesForLOA;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrientedDirectionalFlowReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleDescriptionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

/**
 * Implementation of {@link LOANonStdCoordElementaryRuleReadOnlyInterface}
 * 
 * 
 */
public class LOANonStdCoordElementaryRule implements LOANonStdCoordElementaryRuleReadOnlyInterface {

	
	private final RuleItemReadOnlyInterface multiCriteria;
	private final OrientedDirectionalFlowReadOnlyInterface directionalFlowCriteria;
	private final NonStdReasonValuesForLOA reason;
	/**
	 * Position of this rule in the coordination set's list of non-standard rules, kept as a short
	 * as the interface requires.
	 */
	private final short order;
	private final RuleDescriptionReadOnlyInterface description;
	/**
	 * Constructor.
	 * @param reason
	 * @param order
	 * @param description
	 * @param multiCriteria
	 * @param directionalFlowCriteria
	 */
	public LOANonStdCoordElementaryRule(NonStdReasonValuesForLOA reason,
			short order, RuleDescriptionReadOnlyInterface description,
			RuleItemReadOnlyInterface multiCriteria, OrientedDirectionalFlowReadOnlyInterface directionalFlowCriteria) {
		// The parameter order (reason, order, description, multiCriteria, directional flow)
		// differs from the field order, so callers must pass the two criteria last.
		super();
		this.multiCriteria = multiCriteria;
		this.directionalFlowCriteria = directionalFlowCriteria;
		this.reason = reason;
		this.order = order;
		this.description = description;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.LOAs.LOANonStdCoordElementaryRuleReadOnlyInterface#getMultiCriteria()
	 */
	@Override
	public RuleItemReadOnlyInterface getMultiCriteria() {
		return multiCriteria;
	}
	

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.LOAs.LOANonStdCoordElementaryRuleReadOnlyInterface#getDirectionalFlowCriteria()
	 */
	@Override
	public OrientedDirectionalFlowReadOnlyInterface getDirectionalFlowCriteria() {
		return directionalFlowCriteria;
	}
	

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.LOAs.LOANonStdCoordElementaryRuleReadOnlyInterface#getReason()
	 */
	@Override
	public NonStdReasonValuesForLOA getReason() {
		return reason;
	}
	

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.LOAs.LOANonStdCoordElementaryRuleReadOnlyInterface#getOrder()
	 */
	@Override
	public short getOrder() {
		return order;
	}
	

	
	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.LOAs.LOANonStdCoordElementaryRuleReadOnlyInterface#getDescription()
	 */
	@Override
	public RuleDescriptionReadOnlyInterface getDescription() {
		// May return null, since the interface marks the description optional and the constructor
		// stores whatever it receives.
		return description;
	}
	

	
}
