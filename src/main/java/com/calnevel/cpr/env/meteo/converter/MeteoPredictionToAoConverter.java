/*
 * Converts one external meteo prediction into the internal prediction object. It builds the
 * validity TimePeriod from begin and end date and day-time fields, and converts every cell through
 * MeteoCellToAoConverter. It maps the octant identifier across enum types with EnumConverter. The
 * optional lastEndValidityPeriod is converted only when its union discriminator is set. The four
 * results go to the internal MeteoPrediction constructor in that order.
 */
package com.calnevel.cpr.env.meteo.converter;

import com.calnevel.cfl.IOData.External.Meteo.MeteoPrediction;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.OctantId;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.Date;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTime;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTimeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DayTime;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DayTimeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimePeriod;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimePeriodReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Days;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Hours;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Minutes;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Months;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Seconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Years;
import com.calnevel.cpr.data.IOData.External.Meteo.MeteoCellReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Meteo.MeteoPredictionReadOnlyInterface;
import com.calnevel.cpr.env.common.converter.EnumConverter;

public class MeteoPredictionToAoConverter {
    /**
    * Converts a MeteoPredictionAO from a MeteoPrediction. 
    *
    * @param cflMeteoPrediction The data type to convert.
    * @return The MeteoPrediction converted into a MeteoPredictionAO.
    */
    public static MeteoPredictionReadOnlyInterface buildAOFromDataType(MeteoPrediction cflMeteoPrediction)
	throws AoCreationException {
	com.calnevel.cpr.data.IOData.External.Meteo.MeteoPrediction theMeteoPrediction = null;
	TimePeriodReadOnlyInterface validityPeriod = null;
	ArrayList<MeteoCellReadOnlyInterface> cells = null; 	
	// Should not be null but in case of AO creation problem
	OctantId octant = OctantId.I;
	// Stays null unless the union discriminator below is true, and in that case null is what the
	// constructor receives.
	DateTimeReadOnlyInterface lastEndValidityPeriod = null;
	EnumConverter<com.calnevel.cfl.IOData.Common.BasicATM.Misc.OctantId, OctantId> octantConverter = null;
	
	// Conversion of the validity Period
	DateReadOnlyInterface beginDate = new Date(new Years(cflMeteoPrediction.validityPeriod.begin.aDate.year), 
						  new Months(cflMeteoPrediction.validityPeriod.begin.aDate.month),
						  new Days(cflMeteoPrediction.validityPeriod.begin.aDate.day));	 
	// The end date is read from validityPeriod.end in the same way as the begin date; no check is
	// made that end follows begin.
	DateReadOnlyInterface endDate = new Date(new Years(cflMeteoPrediction.validityPeriod.end.aDate.year), 
						  new Months(cflMeteoPrediction.validityPeriod.end.aDate.month),
						  new Days(cflMeteoPrediction.validityPeriod.end.aDate.day));
	
	// Hour, minute and second are wrapped unchanged, so the external fields must already use the
	// units these types expect.
	DayTimeReadOnlyInterface beginTime = new DayTime(new Hours(cflMeteoPrediction.validityPeriod.begin.aDayTime.hour),
							 new Minutes(cflMeteoPrediction.validityPeriod.begin.aDayTime.minute),
							 new Seconds(cflMeteoPrediction.validityPeriod.begin.aDayTime.second));
	DayTimeReadOnlyInterface endTime = new DayTime(new Hours(cflMeteoPrediction.validityPeriod.end.aDayTime.hour),
						       new Minutes(cflMeteoPrediction.validityPeriod.end.aDayTime.minute),
						       new Seconds(cflMeteoPrediction.validityPeriod.end.aDayTime.second));
 
	// Each date is paired with its matching day time, so begin and end become two complete
	// DateTime values.
	validityPeriod = new TimePeriod(new DateTime(beginDate, beginTime), new DateTime(endDate, endTime));

	// Conversion of the cells
	cells = new ArrayList<MeteoCellReadOnlyInterface>();
	// Unlike the cell and data converters, this loop has no null guard: a null cells array throws
	// NullPointerException, while an empty one gives an empty list. Any AoCreationException from a
	// cell propagates.
	for (int i = 0; i < cflMeteoPrediction.cells.length; i++) {
	    cells.add(MeteoCellToAoConverter.buildAOFromDataType(cflMeteoPrediction.cells[i]));	  
	}

	// Conversion of the octant Identifier
	octantConverter = new EnumConverter<com.calnevel.cfl.IOData.Common.BasicATM.Misc.OctantId, OctantId>();
	// OctantId.I is handed in alongside the external identifier, and the value returned replaces
	// it.
	octant = octantConverter.enumCflToCpr(cflMeteoPrediction.theOctantId, octant);
	
	// Conversion of the lastEndValidityPeriod
	// if discriminator is TRUE the union holds a value, otherwise it is null
	if ( cflMeteoPrediction.lastEndValidityPeriod.discriminator() ) {
	    
	    // value() is read once for each date and time field, six reads in all. It is only reached
	    // when the discriminator is true, so the union is known to hold a value.
	    DateReadOnlyInterface lastEndValidityPeriodDate = new Date(new Years(cflMeteoPrediction.lastEndValidityPeriod.value().aDate.year), 
									   new Months(cflMeteoPrediction.lastEndValidityPeriod.value().aDate.month),
									   new Days(cflMeteoPrediction.lastEndValidityPeriod.value().aDate.day));	 
	    
	    DayTimeReadOnlyInterface lastEndValidityPerdiodTime = new DayTime(new Hours(cflMeteoPrediction.lastEndValidityPeriod.value().aDayTime.hour),
									      new Minutes(cflMeteoPrediction.lastEndValidityPeriod.value().aDayTime.minute),
									      new Seconds(cflMeteoPrediction.lastEndValidityPeriod.value().aDayTime.second));
	    
	    // Built the same way as the validity period bounds, combining date and day time.
	    lastEndValidityPeriod = new DateTime(lastEndValidityPeriodDate, lastEndValidityPerdiodTime);
	    
	}
       		
	// lastEndValidityPeriod may be null here, while the other three arguments are always set.
	theMeteoPrediction = new com.calnevel.cpr.data.IOData.External.Meteo.MeteoPrediction(validityPeriod, cells, octant, lastEndValidityPeriod);
	
	return theMeteoPrediction;
    }
}
