/*
 * Holds the list of all ATSU airspaces passed at construction and returns that same reference from
 * the getter. No copy, sort or check is done here.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class ATSUAirspaceCol implements ATSUAirspaceColReadOnlyInterface {

	private ReadOnlyList<ATSUAirspaceReadOnlyInterface> aTSUsAirspaces = null;

	public ATSUAirspaceCol(ReadOnlyList<ATSUAirspaceReadOnlyInterface> ATSUsAirspaces) {
		super();
		this.aTSUsAirspaces = ATSUsAirspaces;
	}

	@Override
	public ReadOnlyList<ATSUAirspaceReadOnlyInterface> getATSUsAirspaces() {
		return aTSUsAirspaces;
	}

}
