/*
 * Holds a list of feet-per-minute rates, each paired with a trajectory phase, and returns it
 * unchanged through the getter.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;

public class SPFeetPerMinuteForAllPhases implements
		SPFeetPerMinuteForAllPhasesReadOnlyInterface {

	// constructor param
	private ReadOnlyList<SPFeetPerMinutePerFlightPhaseReadOnlyInterface> theSPFeetPerMinuteList = null;

	/** CONSTRUCTOR */
	public SPFeetPerMinuteForAllPhases(
			final ReadOnlyList<SPFeetPerMinutePerFlightPhaseReadOnlyInterface> theSPFeetPerMinuteListInit) {
		
		// Kept by reference. The size() call that follows throws NullPointerException if the
		// argument is null.
		theSPFeetPerMinuteList = theSPFeetPerMinuteListInit;

		// the list is correct if it has 13 elements (all phases included)
		if (theSPFeetPerMinuteList.size() != 13) {
			new AoCreationException("the size of theSPFeetPerMinuteList is not 13");
		}
		
	}

	/** GETTER */
	@Override
	public ReadOnlyList<SPFeetPerMinutePerFlightPhaseReadOnlyInterface> getTheSPFeetPerMinuteList() {
		return theSPFeetPerMinuteList;
	}

}
