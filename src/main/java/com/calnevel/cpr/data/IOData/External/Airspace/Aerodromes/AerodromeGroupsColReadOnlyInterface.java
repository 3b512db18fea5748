/*
 * Read-only contract for the aerodrome group collection, keyed by a Boolean rather than by any
 * group attribute.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface AerodromeGroupsColReadOnlyInterface extends DataWithKey<Boolean>
{ 
	ReadOnlyList<AerodromeGroupReadOnlyInterface> getAerodromeGroups();
}
