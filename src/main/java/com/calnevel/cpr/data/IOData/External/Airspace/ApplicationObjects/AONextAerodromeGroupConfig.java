/*
 * Pairs a start time with the aerodrome group configuration that applies from then. It is used as
 * the next configuration in AOAerodromeGroupData, and both references are fixed at construction.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects;

import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTimeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.AerodromeGroupConfigurationReadOnlyInterface;

public class AONextAerodromeGroupConfig implements
		AONextAerodromeGroupConfigReadOnlyInterface {

	private final DateTimeReadOnlyInterface startTime;
	private final AerodromeGroupConfigurationReadOnlyInterface config;
	
	
	/**
	 * Both references are stored as given, with no null check or copy.
	 */
	public AONextAerodromeGroupConfig(
			final DateTimeReadOnlyInterface startTime,
			final AerodromeGroupConfigurationReadOnlyInterface config) {
		
		this.startTime = startTime;
		this.config = config;
	}

	/**
	 * @return the startTime
	 */
	@Override
	public DateTimeReadOnlyInterface getStartTime()
	{
		return this.startTime;
	}

	/**
	 * @return the config
	 */
	@Override
	public AerodromeGroupConfigurationReadOnlyInterface getConfig()
	{
		return this.config;
	}

}
