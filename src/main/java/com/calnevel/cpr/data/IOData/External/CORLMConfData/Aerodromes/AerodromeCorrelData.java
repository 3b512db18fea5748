/*
 * Groups an aerodrome with its correlation volume and its correlation parameters, all held in
 * final references set once in the constructor. The aerodrome is both the key returned by getKey
 * and the basis of compareTo, so entries sort by the aerodrome's own natural order.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData.Aerodromes;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;

/**
 * correlation data for an aerodrome
 *
 */


public class AerodromeCorrelData implements AerodromeCorrelDataReadOnlyInterface{
	

	private final AerodromeReadOnlyInterface aerodrome;

	private final AerodromeCorrelVolReadOnlyInterface vol;

	private final AerodromeCorrelParamReadOnlyInterface theAerodromeCorrelParam;


	public AerodromeCorrelData(final AerodromeReadOnlyInterface aerodrome, final AerodromeCorrelVolReadOnlyInterface vol,
			final AerodromeCorrelParamReadOnlyInterface theAerodromeCorrelParam) {
		super();
		this.aerodrome = aerodrome;
		this.vol = vol;
		this.theAerodromeCorrelParam = theAerodromeCorrelParam;
	}

	@Override
	public AerodromeReadOnlyInterface getAerodrome() {
		return aerodrome;
	}


	@Override
	public AerodromeCorrelVolReadOnlyInterface getVol() {
		return vol;
	}


	@Override
	public AerodromeCorrelParamReadOnlyInterface getTheAerodromeCorrelParam() {
		return theAerodromeCorrelParam;
	}


	@Override
	public AerodromeReadOnlyInterface getKey() {
		return getAerodrome();
	}


	/**
	 * This entry's aerodrome is dereferenced without a null check, so it must be non-null for
	 * comparison to work.
	 */
	@Override
	public int compareTo(AerodromeCorrelDataReadOnlyInterface o) {
		return this.aerodrome.compareTo(o.getAerodrome());
	}

}
