/*
 * Wraps a list of airways as one keyed data item whose key never varies.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class AirwaysCol implements AirwaysColReadOnlyInterface {

	private ReadOnlyList<AirwayReadOnlyInterface> airways = null;

	public AirwaysCol(ReadOnlyList<AirwayReadOnlyInterface> airways) {
		super();
		this.airways = airways;
	}

	@Override
	public ReadOnlyList<AirwayReadOnlyInterface> getAirways() {
		return this.airways;
	}

	/**
	 * Returns the constant true, so every instance reports the same key.
	 */
	@Override
	public Boolean getKey() {
		return true;
	}

}
