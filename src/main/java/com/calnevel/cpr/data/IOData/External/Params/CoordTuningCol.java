/*
 * Wraps one coordination parameter set and exposes it with a constant key.
 */
package com.calnevel.cpr.data.IOData.External.Params;

public class CoordTuningCol
	implements CoordTuningColReadOnlyInterface {
	
	
	private final CoordTuningReadOnlyInterface coordParams;
	
	public CoordTuningCol(CoordTuningReadOnlyInterface coordParams) {
		super();
		this.coordParams = coordParams;
	}
	
	@Override
	public CoordTuningReadOnlyInterface getCoordParams() {
		return coordParams;
	}
	
	/**
	 * Always TRUE, whatever the wrapped parameters or their dummyKey flag hold.
	 */
	@Override
	public Boolean getKey() {
		return Boolean.TRUE;
	}
}
