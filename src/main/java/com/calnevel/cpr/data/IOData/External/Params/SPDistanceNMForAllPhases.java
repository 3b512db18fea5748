/*
 * Holds a list of nautical-mile distances, each paired with a trajectory phase, and returns it
 * unchanged through the getter.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;

public class SPDistanceNMForAllPhases implements
		SPDistanceNMForAllPhasesReadOnlyInterface {

	// constructor param
	private ReadOnlyList<SPDistanceNMPerFlightPhaseReadOnlyInterface> theSPDistancesNMList = null;

	/**
	 * CONSTRUCTOR
	 */
	public SPDistanceNMForAllPhases(
			final ReadOnlyList<SPDistanceNMPerFlightPhaseReadOnlyInterface> theSPDistancesNMListInit) {

		// The reference is kept, not copied. The size() call that follows means a null list fails
		// here with NullPointerException.
		theSPDistancesNMList = theSPDistancesNMListInit;

		// the list is correct if it has 13 elements (all phases included)
		if (theSPDistancesNMList.size() != 13) {
			new AoCreationException("the size of DesignCapacitiesValueReadOnlyInterface is not 13");
		}

	}

	/**
	 * GETTER
	 */
	@Override
	public ReadOnlyList<SPDistanceNMPerFlightPhaseReadOnlyInterface> getTheSPDistancesNMList() {
		return theSPDistancesNMList;
	}

}
