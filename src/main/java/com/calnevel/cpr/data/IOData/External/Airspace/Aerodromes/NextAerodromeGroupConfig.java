/*
 * Pairs an aerodrome group configuration name with a start time. It is the type that
 * AerodromeGroupData hands out through getNextConfig, and its fields are fixed at construction.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupConfigNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTimeReadOnlyInterface;

public class NextAerodromeGroupConfig implements NextAerodromeGroupConfigReadOnlyInterface 
{
	private final DateTimeReadOnlyInterface startTime;
	private final AerodromeGroupConfigNameReadOnlyInterface config;
	
	/**
	 * Stores both values as given with no checks, so either may be null.
	 */
	public NextAerodromeGroupConfig(DateTimeReadOnlyInterface startTime,
			AerodromeGroupConfigNameReadOnlyInterface config)
	{
		this.startTime = startTime;
		this.config = config;
	}

	@Override
	public DateTimeReadOnlyInterface getStartTime() {
		return startTime;
	}

	@Override
	public AerodromeGroupConfigNameReadOnlyInterface getConfig() {
		return config;
	}
}
