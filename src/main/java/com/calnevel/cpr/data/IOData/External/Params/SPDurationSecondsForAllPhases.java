/*
 * Holds a list of second durations, each paired with a trajectory phase, and returns it unchanged
 * through the getter.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;

public class SPDurationSecondsForAllPhases implements
		SPDurationSecondsForAllPhasesReadOnlyInterface {

	// constructor param
	private ReadOnlyList<SPDurationSecondsPerFlightPhaseReadOnlyInterface> theSPDurationsSecondList = null;

	/** CONSTRUCTOR */
	public SPDurationSecondsForAllPhases(
			final ReadOnlyList<SPDurationSecondsPerFlightPhaseReadOnlyInterface> theSPDurationsSecondListInit) {

		// The list is stored by reference. Calling size() right after means a null argument ends
		// construction with NullPointerException.
		theSPDurationsSecondList = theSPDurationsSecondListInit;

		// the list is correct if it has 13 elements (all phases included)
		if (theSPDurationsSecondList.size() != 13) {
			new AoCreationException("the size of theSPDurationsSecondList is not 13");
		}

	}

	/** GETTER */
	@Override
	public ReadOnlyList<SPDurationSecondsPerFlightPhaseReadOnlyInterface> getTheSPDurationsSecondList() {
		return theSPDurationsSecondList;
	}

}
