/*
 * Read-only view of a pending aerodrome group configuration and the time it starts.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects;

import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTimeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.AerodromeGroupConfigurationReadOnlyInterface;

public interface AONextAerodromeGroupConfigReadOnlyInterface {

	public DateTimeReadOnlyInterface getStartTime();

	public AerodromeGroupConfigurationReadOnlyInterface getConfig();

}
