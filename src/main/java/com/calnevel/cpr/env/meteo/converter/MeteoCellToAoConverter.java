/*
 * Converts one external meteo cell into the internal cell object. Its origin and opposite corners,
 * held as latitude and longitude milliseconds, become GeoPoint2D values. Each profile in
 * cellPrediction is converted through AirMeteoProfileToAoConverter, keeping the array order.
 * MeteoPredictionToAoConverter calls this once per cell.
 */
package com.calnevel.cpr.env.meteo.converter;

import com.calnevel.cfl.IOData.External.Meteo.MeteoCell;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2D;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LatMilliseconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LongMilliseconds;
import com.calnevel.cpr.data.IOData.External.Meteo.AirMeteoProfileReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Meteo.MeteoCellReadOnlyInterface;

public class MeteoCellToAoConverter {
    /**
    * Converts a MeteoCellAO from a MeteoCell. 
    *
    * @param cflMeteoCell The data type to convert.
    * @return The MeteoCell converted into a MeteoCellAO.
    */
    public static MeteoCellReadOnlyInterface buildAOFromDataType(MeteoCell cflMeteoCell)
	throws AoCreationException {
	com.calnevel.cpr.data.IOData.External.Meteo.MeteoCell theMeteoCell = null;
	// Raw millisecond values are wrapped unchanged, so the internal points keep the external
	// units.
	GeoPoint2D originPoint = new GeoPoint2D(new LatMilliseconds(cflMeteoCell.originPt.latitude), new LongMilliseconds(cflMeteoCell.originPt.longitude));
	GeoPoint2D oppositePoint = new GeoPoint2D(new LatMilliseconds(cflMeteoCell.oppositePt.latitude), new LongMilliseconds(cflMeteoCell.oppositePt.longitude));
	ArrayList<AirMeteoProfileReadOnlyInterface> predictions = null;

	predictions = new ArrayList<AirMeteoProfileReadOnlyInterface>();
	    
	// A null or empty cellPrediction leaves predictions as an empty list, so the cell never
	// receives null. An AoCreationException from any profile stops the loop and propagates out of
	// this method.
	if ( null != cflMeteoCell.cellPrediction && 0 != cflMeteoCell.cellPrediction.length) {
	    for ( int i = 0; i < cflMeteoCell.cellPrediction.length; i++) {
		predictions.add(AirMeteoProfileToAoConverter.buildAOFromDataType(cflMeteoCell.cellPrediction[i]));	
	    }
	}

	theMeteoCell = new com.calnevel.cpr.data.IOData.External.Meteo.MeteoCell(originPoint, oppositePoint, predictions);

	return theMeteoCell;	
    }
}
