/*
 * Holds one traffic category's flow data: its category type, a read-only list of non-default flows
 * and the default directional flow. All three are set once in the constructor and returned exactly
 * as given.
 */
package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class SSRCategory implements SSRCategoryReadOnlyInterface {
	private final SSRTrafficCategory type;
	/**
	 * The list reference is stored as passed, without a copy, so the caller and this object share
	 * it.
	 */
	private ReadOnlyList<NonDefaultFlowReadOnlyInterface> listOfFlows = null;
	private final FlowDataReadOnlyInterface defaultDirectionalFlow;
	
	public SSRCategory(SSRTrafficCategory type, ReadOnlyList<NonDefaultFlowReadOnlyInterface> pListOfFlows,
			FlowDataReadOnlyInterface pDefaultDirectionalFlow) {
		this.type = type;
		listOfFlows = pListOfFlows;
		defaultDirectionalFlow = pDefaultDirectionalFlow;
	}

	@Override
	public SSRTrafficCategory getType() {
		return type;
	}

	@Override
	public ReadOnlyList<NonDefaultFlowReadOnlyInterface> getListOfFlows() {
		return listOfFlows;
	}

	@Override
	public FlowDataReadOnlyInterface getDefaultDirectionalFlow() {
		return defaultDirectionalFlow;
	}

}
