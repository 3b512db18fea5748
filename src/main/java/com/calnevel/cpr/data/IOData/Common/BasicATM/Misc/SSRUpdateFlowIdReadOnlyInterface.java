/*
 * Read-only view of a flow identifier: callers get the flow name and the traffic category, and no
 * setters are offered.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.FlowNameReadOnlyInterface;

public	interface						SSRUpdateFlowIdReadOnlyInterface {

	
	public FlowNameReadOnlyInterface getFlow ();
	public SSRUpdateTrafficCategory getCategory ();
}
