/*
 * Contract for a default performance class: a wake turbulence category, keyed through DataWithKey,
 * paired with the full performance record of its reference aircraft type.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AircraftTurbulence;
import com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances.AircraftPerformanceReadOnlyInterface;

public interface DefaultPerformanceClassReadOnlyInterface extends DataWithKey<AircraftTurbulence> {
	public AircraftPerformanceReadOnlyInterface getRefAircraftType();
	public AircraftTurbulence getReferenceWTC();
}
