/*
 * Read-only access to the list of coordination parameter records keyed by ATSU pair.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface InterATSUCoordTuningColReadOnlyInterface {

	public ReadOnlyList<InterATSUCoordTuningReadOnlyInterface> getCoordParameters();

}
