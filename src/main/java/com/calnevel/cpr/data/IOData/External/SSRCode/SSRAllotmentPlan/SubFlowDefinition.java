/*
 * Describes a named sub-flow by its first and last ends, each of which carries either an aerodrome
 * or an ATSU filter name. All three parts are set once in the constructor and returned as given,
 * so reading an end's name still needs that end's kind checked first.
 */
package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SubFlowNameReadOnlyInterface;

public class SubFlowDefinition implements SubFlowDefinitionReadOnlyInterface {
	private final SubFlowNameReadOnlyInterface name;
	private final SubFlowEndReadOnlyInterface firstEnd;
	private final SubFlowEndReadOnlyInterface lastEnd;

	public SubFlowDefinition(SubFlowNameReadOnlyInterface name, SubFlowEndReadOnlyInterface firstEnd,
			SubFlowEndReadOnlyInterface lastEnd) {
		this.name = name;
		this.firstEnd = firstEnd;
		this.lastEnd = lastEnd;
	}

	@Override
	public SubFlowNameReadOnlyInterface getName() {
		return name;
	}

	@Override
	public SubFlowEndReadOnlyInterface getFirstEnd() {
		return firstEnd;
	}

	@Override
	public SubFlowEndReadOnlyInterface getLastEnd() {
		return lastEnd;
	}

}
