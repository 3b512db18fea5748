/*
 * Turns a next-aerodrome-group-configuration sample into an AO that pairs a start date-time with
 * one of the group's predefined configurations. The aerodrome group is fixed when the converter is
 * built. Each conversion scans the group's predefined configurations for one whose name equals the
 * sample's config name. The start time is rebuilt field by field, from year down to second. When
 * the group is null or no name matches, the AO is still created, but it carries a null
 * configuration.
 */
package com.calnevel.cpr.env.asp.converter;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Airspace.Aerodromes.NextAerodromeGroupConfig;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.dcps.DdsDataTypeToAoConverter;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupConfigName;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.Date;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTime;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTimeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DayTime;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DayTimeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Days;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.DaysReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Hours;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.HoursReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Minutes;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.MinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Months;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.MonthsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Seconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Years;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.YearsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.AerodromeGroupConfigurationReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.AerodromeGroupReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AONextAerodromeGroupConfig;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AONextAerodromeGroupConfigReadOnlyInterface;

public class NextAerodromeGroupConfigToAoConverter implements 
DdsDataTypeToAoConverter<NextAerodromeGroupConfig, AONextAerodromeGroupConfigReadOnlyInterface>
{
	
	/**
	 * Set once in the constructor. It may be null, in which case no configuration lookup is made.
	 */
	private final AerodromeGroupReadOnlyInterface aerodromeGroup;

	@Override
	public AONextAerodromeGroupConfigReadOnlyInterface buildAOFromDataType(NextAerodromeGroupConfig data)
			throws AoCreationException
  {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		AONextAerodromeGroupConfig theAO = null;		
		AerodromeGroupConfigurationReadOnlyInterface nextConfig = null;
		
		// Get the predefined aerodrome configuration corresponding to the next configuration name
		if (aerodromeGroup != null)
		{
			// The scan runs over the whole collection without stopping at a match, so if several
			// configurations share the name, the last one found wins.
			ReadOnlyIterator<AerodromeGroupConfigurationReadOnlyInterface> configIt = aerodromeGroup.getPredefinedConfigurations().readOnlyIterator();
			while (configIt.hasNext())
			{
				AerodromeGroupConfigurationReadOnlyInterface aConfig = configIt.next();
				// A new name object is built from the sample for each comparison, and matching
				// relies on AerodromeGroupConfigName equality.
				if (aConfig.getName().equals(new AerodromeGroupConfigName(data.config)))
				{
					nextConfig = aConfig;
				}
			}
		}	   		
		
		// Create a new AONextAerodromeGroupConfig object
		
		// Create a DateReadOnlyInterface AO from the data			
		YearsReadOnlyInterface year = new Years(data.startTime.aDate.year);
		MonthsReadOnlyInterface  month = new Months(data.startTime.aDate.month);
		DaysReadOnlyInterface  day = new Days(data.startTime.aDate.day);
		// Each date part is wrapped in its own unit type before being assembled into the Date.
		DateReadOnlyInterface aDate = new Date(year, month, day);
		
		// Create a DayTimeReadOnlyInterface AO from the data
		HoursReadOnlyInterface hour = new Hours(data.startTime.aDayTime.hour);
		MinutesReadOnlyInterface minute = new Minutes(data.startTime.aDayTime.minute);
		SecondsReadOnlyInterface second = new Seconds(data.startTime.aDayTime.second);
		// The time of day is assembled the same way, from hour, minute and second.
		DayTimeReadOnlyInterface aDayTime = new DayTime(hour, minute, second);
		
		// Create a DateTimeReadOnlyInterface AO from the created date and daytime AOs
		DateTimeReadOnlyInterface startTime = new DateTime(aDate, aDayTime);
		
		// nextConfig may still be null here, and no exception is raised for an unmatched name.
		theAO = new AONextAerodromeGroupConfig(startTime, nextConfig);				
			 
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return theAO;			
	}

	
	public NextAerodromeGroupConfigToAoConverter(AerodromeGroupReadOnlyInterface aerodromeGroup) {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		this.aerodromeGroup = aerodromeGroup;
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * Although declared last, this static logger is initialized when the class is loaded, before
	 * the constructor or conversion method run.
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
}
