/*
 * Wraps the full list of aerodrome correlation entries as one keyed item, in the same way as
 * ATSUCorrelDataCol does for ATSUs.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData.Aerodromes;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class AerodromeCorrelDataCol implements AerodromeCorrelDataColReadOnlyInterface {
	
	private ReadOnlyList<AerodromeCorrelDataReadOnlyInterface> aerodromeCorrelData = null;

	public AerodromeCorrelDataCol(ReadOnlyList<AerodromeCorrelDataReadOnlyInterface> aerodromeCorrelData) {
		super();
		this.aerodromeCorrelData = aerodromeCorrelData;
	}
	
	@Override
	public ReadOnlyList<AerodromeCorrelDataReadOnlyInterface> getAerodromeCorrelData() {
		return this.aerodromeCorrelData;
	}

	/**
	 * The key is the constant TRUE for every instance, so it carries no information about the list
	 * contents.
	 */
	@Override
	public Boolean getKey() {
		return Boolean.TRUE;
	}

}
