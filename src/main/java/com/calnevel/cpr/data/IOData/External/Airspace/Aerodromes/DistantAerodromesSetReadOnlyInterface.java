/*
 * Read-only contract for a distant aerodrome set, keyed by its set name and comparable with other
 * sets. Implementations such as DistantAerodromesSet define that ordering.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;

public interface DistantAerodromesSetReadOnlyInterface	extends Comparable<DistantAerodromesSetReadOnlyInterface>
																		,DataWithKey<AirportNameReadOnlyInterface>
{
	/**
	 * Implicitly public static final and shared by every implementation.
	 */
	public static final short MAX_NB_DISTANT_AERODROMES_SET = 3000;
	
	AirportNameReadOnlyInterface getAerodromeSet();
	GeoPoint2DReadOnlyInterface getDistantPoint();
}
