/*
 * Read-only stand view: name, position, pushback need, de-icing taxi duration and owning aerodrome
 * id, with a natural order over stands.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;

public interface StandReadOnlyInterface extends Comparable<StandReadOnlyInterface>{
	StandNameReadOnlyInterface getName();
	GeoPoint2DReadOnlyInterface getPosition();
	boolean isRequiresPushBack();
	SPDurationMinutesReadOnlyInterface getDeIcingTaxiDuration();
	AirportUIDReadOnlyInterface getAirportUID();
}
