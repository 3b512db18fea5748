/*
 * Holds a list of flight levels, each paired with a trajectory phase, and returns it unchanged
 * through the getter.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;

public class SPFlightLevelForAllPhases implements
		SPFlightLevelForAllPhasesReadOnlyInterface {

	// constructor param
	private ReadOnlyList<SPFlightLevelPerFlightPhaseReadOnlyInterface> theSPFlightLevelList = null;

	/** CONSTRUCTOR */
	public SPFlightLevelForAllPhases(
			final ReadOnlyList<SPFlightLevelPerFlightPhaseReadOnlyInterface> theSPFlightLevelListInit) {

		// Stored by reference. Because size() is called next, a null list stops construction with
		// NullPointerException.
		theSPFlightLevelList = theSPFlightLevelListInit;

		// the list is correct if it has 13 elements (all phases included)
		if (theSPFlightLevelList.size() != 13) {
			new AoCreationException("the size of theSPFlightLevelList is not 13");
		}

	}

	/** GETTER */
	@Override
	public ReadOnlyList<SPFlightLevelPerFlightPhaseReadOnlyInterface> getTheSPFlightLevelList() {
		return theSPFlightLevelList;
	}

}
