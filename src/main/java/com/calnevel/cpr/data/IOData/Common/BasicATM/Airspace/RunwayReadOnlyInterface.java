package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightsRateReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;

/**
 * Read-only view of a runway: threshold, heading, default flow rates, taxi durations and missed
 * approach volume. Runways can be ordered through Comparable.
 */
public interface RunwayReadOnlyInterface extends Comparable<RunwayReadOnlyInterface>{
	
	/**
	 * The designator is also the basis of the true heading described below, as in 08 giving 080°.
	 */
	RunwayNameReadOnlyInterface getName();
	/**
	 * Location of the runway threshold. The altitude below is given at this same point.
	 */
	GeoPoint2DReadOnlyInterface getThresholdPoint();
	AltitudeFeetReadOnlyInterface getAltitudeAtThreshold();
	
	/**
	 * The True Heading is given in integer count from 00 to 36 that refer to 
	 * a true heading between 000° and 360°
	 * e.g : if the runway designator is 08, the orientation is 080°
	 *     : if the runway designator is 29, the orientation is 290°
	 */
	AngleDegreesReadOnlyInterface getTrueHeading();
	
	/**
	 * The default Departure rate [flight/hour] of a runway as produced when  
	 * the flight plan processor encounters an Akey Runway.
	 * 
	 * @return The default departure rate [flight/hour] of a runway.
	 */
	FlightsRateReadOnlyInterface getDepartureRate();
	
	/**
	 * The default Arrival rate [flight/hour] of a runway as produced when  
	 * the flight plan processor encounters an Akey Runway.
	 * 
	 * @return Then default arrival rate [flight/hour] of a runway.
	 */
	FlightsRateReadOnlyInterface getArrivalRate();
	
	/**
	 * The default Combined rate [flight/hour] of a runway as produced when  
	 * the flight plan processor encounters an Akey Runway.
	 * 
	 * @return Then default combined rate [flight/hour] of a runway.
	 */
	FlightsRateReadOnlyInterface getCombinedRate();
	
	
	/**
	 * The default taxi duration common to all the stands of a runway 
	 * when producing event dTaxi.
	 * 
	 * @return Then default taxi duration of a runway.
	 */
	SPDurationMinutesReadOnlyInterface getDefaultTaxiDuration();
	
	/**
	 * Get the complete set of all taxi durations.
	 * Ensure easy search of taxi duration when the stand is known.
	 * 
	 * @return A set of taxi duration data know by a runway.
	 */
	ReadOnlyList<TaxiDurationReadOnlyInterface> getTaxiDurations();
	
	/**
	 * Get the Missed Approach Volume
	 * @return the volume 
	 */
	AirspaceVolumeReadOnlyInterface getRefMissedApproachVolume();

}
