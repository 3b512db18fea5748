/*
 * Wraps one correlation parameter set and exposes it under a fixed Integer key.
 */
package com.calnevel.cpr.data.IOData.External.Params;

public class CorrelationTuningCol
	implements CorrelationTuningColReadOnlyInterface {
	
	
	private final CorrelationTuningReadOnlyInterface correlParams;
	
	
	public CorrelationTuningCol(
		CorrelationTuningReadOnlyInterface correlParams
	) {
		super();
		this.correlParams = correlParams;
	}
	
	@Override
	public CorrelationTuningReadOnlyInterface getCorrelParams() {
		return correlParams;
	}

	/**
	 * Each call allocates a new Integer holding 1, so compare keys with equals, not ==.
	 */
	@Override
	public Integer getKey() {
		return new Integer(1);
	}
}
