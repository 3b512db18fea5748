/*
 * Pairs a flow name with a traffic category in final fields set once by the constructor. The
 * getters return those same references through the read-only interface.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.FlowNameReadOnlyInterface;

public	class		SSRUpdateFlowId
implements	SSRUpdateFlowIdReadOnlyInterface {

	

	private final FlowNameReadOnlyInterface flow;

	private final SSRUpdateTrafficCategory category;

	public SSRUpdateFlowId (final FlowNameReadOnlyInterface flow,
			final SSRUpdateTrafficCategory category) {

		this.flow = flow;
		this.category = category;
	}

	public FlowNameReadOnlyInterface getFlow () {
		return this.flow;
	}

	public SSRUpdateTrafficCategory getCategory () {
		return this.category;
	}
}
