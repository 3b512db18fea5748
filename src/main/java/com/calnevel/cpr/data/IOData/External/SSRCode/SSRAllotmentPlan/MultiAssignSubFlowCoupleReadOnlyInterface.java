package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.MultiAssignSubFlowCoupleNameReadOnlyInterface;

/**
 * A couple of sub-flows that are mutually exclusive.
 * 
 */
public interface MultiAssignSubFlowCoupleReadOnlyInterface {

	/**
	 * Access method.
	 */
	public MultiAssignSubFlowCoupleNameReadOnlyInterface getName();

	/**
	 * Access method.
	 */
	public SubFlowDefinitionReadOnlyInterface getFirstSubFlow();

	/**
	 * Access method.
	 */
	public SubFlowDefinitionReadOnlyInterface getSecondSubFlow();

}
