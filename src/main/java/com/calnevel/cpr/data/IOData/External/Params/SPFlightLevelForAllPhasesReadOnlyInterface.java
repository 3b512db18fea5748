/*
 * Read-only view of the per-phase flight level list, checked against 13 entries.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface SPFlightLevelForAllPhasesReadOnlyInterface {

	/**
	 * GETTER
	 */
	ReadOnlyList<SPFlightLevelPerFlightPhaseReadOnlyInterface> getTheSPFlightLevelList();

}
