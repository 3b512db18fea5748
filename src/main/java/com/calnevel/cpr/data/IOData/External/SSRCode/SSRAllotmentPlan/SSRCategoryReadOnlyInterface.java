/*
 * Read-only view of a traffic category and its flows.
 */
package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface SSRCategoryReadOnlyInterface {
	/**
	 * Declared cap on flows in one category; the getters here do not check the list against it.
	 */
	public static final short MAX_FLOWS_PER_CAT = 600;
	
	public SSRTrafficCategory getType();
	
	public ReadOnlyList<NonDefaultFlowReadOnlyInterface> getListOfFlows();
	
	public FlowDataReadOnlyInterface getDefaultDirectionalFlow();
}
