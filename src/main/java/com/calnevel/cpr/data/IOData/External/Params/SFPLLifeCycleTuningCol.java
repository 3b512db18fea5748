/*
 * Wraps one life-cycle tuning object as keyed data whose key is always the Integer 1.
 */
package com.calnevel.cpr.data.IOData.External.Params;

public class SFPLLifeCycleTuningCol implements
		SFPLLifeCycleTuningColReadOnlyInterface {
	private final SFPLLifeCycleTuningReadOnlyInterface lifeCycleParams;

	public SFPLLifeCycleTuningCol(
			SFPLLifeCycleTuningReadOnlyInterface lifeCycleParams) {
		this.lifeCycleParams = lifeCycleParams;
	}

	@Override
	public SFPLLifeCycleTuningReadOnlyInterface getLifeCycleParams() {
		return lifeCycleParams;
	}

	/**
	 * Each call creates a new Integer, so compare keys with equals, not ==.
	 */
	@Override
	public Integer getKey() {
		return new Integer(1);
	}
}
