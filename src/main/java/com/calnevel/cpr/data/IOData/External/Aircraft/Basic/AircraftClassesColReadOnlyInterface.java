/*
 * Read-only view of the aircraft class collection, stored under a single Integer key.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.Basic;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface AircraftClassesColReadOnlyInterface extends DataWithKey<Integer> {
	
	public ReadOnlyList<AircraftClassReadOnlyInterface> getAircraftClasses();

}
