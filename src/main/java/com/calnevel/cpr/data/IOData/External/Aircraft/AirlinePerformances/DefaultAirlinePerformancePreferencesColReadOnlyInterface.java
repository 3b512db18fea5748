/*
 * Read-only view of the default preferences list, keyed by a Boolean so the collection can be
 * handled as DataWithKey data.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface DefaultAirlinePerformancePreferencesColReadOnlyInterface extends
		DataWithKey<Boolean>		
{
	ReadOnlyList<DefaultAirlinePerformancePreferencesReadOnlyInterface> 
		getDefaultAirlinePerformancePreferences();
}
