/*
 * Read-only view of a sub-flow definition: its name plus its first and last ends.
 */
package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SubFlowNameReadOnlyInterface;

public interface SubFlowDefinitionReadOnlyInterface {
	SubFlowNameReadOnlyInterface getName();
	
	SubFlowEndReadOnlyInterface getFirstEnd();
	SubFlowEndReadOnlyInterface getLastEnd();
}
