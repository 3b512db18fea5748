/*
 * Wraps one trajectory prediction tuning object as keyed data whose Integer key is always 1, so
 * every instance reports the same key.
 */
package com.calnevel.cpr.data.IOData.External.Params;

public class TPTuningCol implements TPTuningColReadOnlyInterface {


	private final TPTuningReadOnlyInterface tPParams;
	
	


	public TPTuningCol(TPTuningReadOnlyInterface tPParams) {
		super();
		this.tPParams = tPParams;
	}

	@Override
	public TPTuningReadOnlyInterface getTPParams() {
		return tPParams;
	}

	@Override
	public Integer getKey() {
		// A new Integer is built on each call, so compare keys with equals, not ==.
		return new Integer(1);
	}

}
