/*
 * Holds the aerodromes list given at construction and returns that same reference, without
 * copying, sorting or checking its content.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class AerodromesCol implements AerodromesColReadOnlyInterface {

	private ReadOnlyList<AerodromeReadOnlyInterface> aerodromes = null;

	public AerodromesCol(final ReadOnlyList<AerodromeReadOnlyInterface> aerodromes) {
		super();
		this.aerodromes = aerodromes;
	}

	@Override
	public ReadOnlyList<AerodromeReadOnlyInterface> getAerodromes() {
		return aerodromes;
	}

}
