/*
 * Read-only view of the key, exposing the airline and the reference aircraft type. Keys must be
 * mutually comparable so that preference records can be sorted by them.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ICAOAircraftTypeDesignatorReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Aircraft.Basic.AirlineReadOnlyInterface;

public interface AirlinePreferenceKeyReadOnlyInterface extends
		Comparable<AirlinePreferenceKeyReadOnlyInterface> {

	AirlineReadOnlyInterface getAirline();

	ICAOAircraftTypeDesignatorReadOnlyInterface getRefAircraftClass();

}
