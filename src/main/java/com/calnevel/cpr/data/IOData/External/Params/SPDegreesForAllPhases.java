/*
 * Holds a list of angle values in degrees, each paired with a trajectory phase, and returns that
 * list unchanged through the getter.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;

public class SPDegreesForAllPhases implements
		SPDegreesForAllPhasesReadOnlyInterface {

	// constructor param
	private ReadOnlyList<SPDegreesPerFlightPhaseReadOnlyInterface> theSPDegreesList = null;

	/**
	 * CONSTRUCTOR
	 */
	public SPDegreesForAllPhases(
			final ReadOnlyList<SPDegreesPerFlightPhaseReadOnlyInterface> theSPDegreesListInit) {

		// The reference is kept, not copied. size() is called on it next, so a null list fails
		// here with NullPointerException.
		theSPDegreesList = theSPDegreesListInit;

		// the list is correct if it has 13 elements (all phases included)
		if (theSPDegreesList.size() != 13)
			new AoCreationException("the size of theSPDegreesList is not 13");

	}

	/**
	 * GETTER
	 */
	@Override
	public ReadOnlyList<SPDegreesPerFlightPhaseReadOnlyInterface> getTheSPDegreesList() {
		return theSPDegreesList;
	}

}
