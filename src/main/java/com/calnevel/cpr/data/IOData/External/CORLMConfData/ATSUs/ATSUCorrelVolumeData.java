/*
 * Binds one correlation volume to the parameter set that applies to it. ATSUCorrelData holds a
 * list of these for its ATSU.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData.ATSUs;

public class ATSUCorrelVolumeData implements ATSUCorrelVolumeDataReadOnlyInterface {
	
	
	private ATSUCorrelVolReadOnlyInterface theATSUCorrelVol = null;
	private final ATSUCorrelParamReadOnlyInterface theATSUCorrelParam;
	
	/**
	 * Both references are stored unchecked, so either getter returns null if null was passed.
	 */
	public ATSUCorrelVolumeData(final ATSUCorrelVolReadOnlyInterface theATSUCorrelVol,
			final ATSUCorrelParamReadOnlyInterface theATSUCorrelParam) {
		super();
		this.theATSUCorrelVol = theATSUCorrelVol;
		this.theATSUCorrelParam = theATSUCorrelParam;
	}

	@Override
	public ATSUCorrelVolReadOnlyInterface getTheATSUCorrelVol() {
		return this.theATSUCorrelVol;
	}

	@Override
	public ATSUCorrelParamReadOnlyInterface getTheATSUCorrelParam() {
		return this.theATSUCorrelParam;
	}

}
