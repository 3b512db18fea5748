/*
 * Read-only view of a group's next configuration, pairing the configuration name with its start
 * time, as returned by getNextConfig.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupConfigNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTimeReadOnlyInterface;

public interface NextAerodromeGroupConfigReadOnlyInterface {
	DateTimeReadOnlyInterface getStartTime();
	AerodromeGroupConfigNameReadOnlyInterface getConfig();
}
