/*
 * Read-only access to the full set of aerodromes, exposed as a single list.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface AerodromesColReadOnlyInterface {
	/**
	 * @return the aerodromes table
	 */
	public abstract ReadOnlyList<AerodromeReadOnlyInterface> getAerodromes();
}
