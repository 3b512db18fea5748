package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.MultiAssignSubFlowCoupleNameReadOnlyInterface;

/**
 * A couple of sub-flows that are mutually exclusive.
 * 
 */
public class MultiAssignSubFlowCouple implements
		MultiAssignSubFlowCoupleReadOnlyInterface {

	/**
	 * Inner value (read only). This object is not intended to be null
	 */
	private final MultiAssignSubFlowCoupleNameReadOnlyInterface name;
	/**
	 * Inner value (read only). This object is not intended to be null
	 */
	private final SubFlowDefinitionReadOnlyInterface firstSubFlow;
	/**
	 * Inner value (read only). This object is not intended to be null
	 */
	private final SubFlowDefinitionReadOnlyInterface secondSubFlow;

	/**
	 * The main constructor.
	 * 
	 * @param inName
	 *            the name
	 * @param inFirstSubFlow
	 *            the firstSubFlow
	 * @param inSecondSubFlow
	 *            the secondSubFlow
	 */
	public MultiAssignSubFlowCouple(
			final MultiAssignSubFlowCoupleNameReadOnlyInterface inName,
			final SubFlowDefinitionReadOnlyInterface inFirstSubFlow,
			final SubFlowDefinitionReadOnlyInterface inSecondSubFlow) {

		// None of the three arguments is checked for null. That the two sub-flows are mutually
		// exclusive is not checked here either. The first and second sub-flows stay in the order
		// given.
		name = inName;
		firstSubFlow = inFirstSubFlow;
		secondSubFlow = inSecondSubFlow;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan.MultiAssignSubFlowCoupleReadOnlyInterface#getName()
	 */
	@Override
	public MultiAssignSubFlowCoupleNameReadOnlyInterface getName() {
		return name;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan.MultiAssignSubFlowCoupleReadOnlyInterface#getFirstSubFlow()
	 */
	@Override
	public SubFlowDefinitionReadOnlyInterface getFirstSubFlow() {
		return firstSubFlow;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan.MultiAssignSubFlowCoupleReadOnlyInterface#getSecondSubFlow()
	 */
	@Override
	public SubFlowDefinitionReadOnlyInterface getSecondSubFlow() {
		return secondSubFlow;
	}
}
