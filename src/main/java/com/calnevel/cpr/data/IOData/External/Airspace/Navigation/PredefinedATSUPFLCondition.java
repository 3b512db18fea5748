package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrientedDirectionalFlowReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.PFLConditionRules.PFLConditionRuleReadOnlyInterface;

/**
 * class that contains complete description of a predefined ATSU PFL condition 
 */
public class PredefinedATSUPFLCondition implements PredefinedATSUPFLConditionReadOnlyInterface
{
	//******** Attributes ********
	
	/*
	 * reference to the concerned directional flow
	 */
	private final OrientedDirectionalFlowReadOnlyInterface directionalFlow;
	
	/*
	 * reference to the concerned Air Traffic Service Unit
	 */
	private final ATSUReadOnlyInterface concernedATSU;
	
	/*
	 *reference to the PFL Condition Rule 
	 */
	private final PFLConditionRuleReadOnlyInterface pflConditionRule;
	
	//******** Constructor ********
	
	public PredefinedATSUPFLCondition(OrientedDirectionalFlowReadOnlyInterface directionalFlow,
			PFLConditionRuleReadOnlyInterface PFLConditionRule, ATSUReadOnlyInterface concernedATSU)
	{
		// The constructor takes the rule before the ATSU, which is not the order the fields are
		// declared in. Callers must pass the arguments in the constructor's order.
		this.directionalFlow = directionalFlow;
		this.pflConditionRule = PFLConditionRule;
		this.concernedATSU = concernedATSU;
	}
	
	//******** Public Methods ********
	
	@Override
	public ATSUReadOnlyInterface getKey()
	{
		// The key is the concerned ATSU. Conditions for the same ATSU share a key whatever their
		// flow or rule.
		return this.getConcernedATSU();
	}
	@Override
	public OrientedDirectionalFlowReadOnlyInterface getDirectionalFlow()
	{
		return this.directionalFlow;
	}

	@Override
	public PFLConditionRuleReadOnlyInterface getPFLConditionRule()
	{
		return this.pflConditionRule;
	}

	@Override
	public ATSUReadOnlyInterface getConcernedATSU()
	{
		return this.concernedATSU;
	}

	@Override
	public int compareTo(PredefinedATSUPFLConditionReadOnlyInterface o)
	{
		int result = 0;
		
		// Compare ATSUs names
		final PredefinedATSUPFLConditionReadOnlyInterface comparable = o;
		
		// Ordering uses only the ATSU. Conditions with the same ATSU but a different flow or rule
		// compare as 0. A null concernedATSU throws NullPointerException.
		result = this.concernedATSU.compareTo(comparable.getConcernedATSU());
		
		return result;
	}
}
