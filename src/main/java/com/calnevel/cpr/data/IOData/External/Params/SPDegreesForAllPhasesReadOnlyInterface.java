/*
 * Read-only view of the per-phase degree list; the constructor's size check names 13 entries.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface SPDegreesForAllPhasesReadOnlyInterface {

	/**
	 * GETTER
	 */
	public ReadOnlyList<SPDegreesPerFlightPhaseReadOnlyInterface> getTheSPDegreesList();

}
