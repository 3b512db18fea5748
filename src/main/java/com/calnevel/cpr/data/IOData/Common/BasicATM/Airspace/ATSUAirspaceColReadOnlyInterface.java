/*
 * Read-only view of a collection of ATSU airspaces, exposed as one list.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface ATSUAirspaceColReadOnlyInterface {
	public abstract ReadOnlyList<ATSUAirspaceReadOnlyInterface> getATSUsAirspaces();

}
