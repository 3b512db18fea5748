/*
 * Identifies a set of airline performance preferences by airline plus reference ICAO aircraft
 * type, and orders keys by airline first and type second. equals is built on compareTo, while
 * hashCode combines the two parts' own hash codes. The Airline and aircraft type classes must
 * therefore keep their hashCode consistent with their compareTo for keys to work in hash-based
 * maps.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ICAOAircraftTypeDesignatorReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Aircraft.Basic.Airline;
import com.calnevel.cpr.data.IOData.External.Aircraft.Basic.AirlineReadOnlyInterface;

public class AirlinePreferenceKey implements
		AirlinePreferenceKeyReadOnlyInterface {

	private final AirlineReadOnlyInterface airline;
	private final ICAOAircraftTypeDesignatorReadOnlyInterface refAircraftClass;

	/**
	 * 
	 * @param aAirline
	 * @param aRefAircraftClass
	 */

	public AirlinePreferenceKey(AirlineReadOnlyInterface aAirline,
			ICAOAircraftTypeDesignatorReadOnlyInterface aRefAircraftClass) {
		super();
		airline = aAirline;
		refAircraftClass = aRefAircraftClass;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances.AirlinePreferenceKeyReadOnlyInterface#getAirline()
	 */
	@Override
	public AirlineReadOnlyInterface getAirline() {
		return airline;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances.AirlinePreferenceKeyReadOnlyInterface#getRefAircraftClass()
	 */

	@Override
	public ICAOAircraftTypeDesignatorReadOnlyInterface getRefAircraftClass() {
		return refAircraftClass;
	}

	@Override
	public int compareTo(AirlinePreferenceKeyReadOnlyInterface o) {
		int result = 0;
		if (result == 0) {
			// The stored airline must be an Airline instance, since it is cast before comparing;
			// any other implementation throws ClassCastException here.
			result = ((Airline) airline).compareTo(o.getAirline());
		}
		// The aircraft type only breaks ties between equal airlines.
		if (result == 0) {
			result = refAircraftClass.compareTo(o.getRefAircraftClass());
		}
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		boolean ret = true;

		if (this == obj) {
			ret = true;
		} else {
			// Comparing getClass excludes subclasses, which keeps the cast below valid and equals
			// symmetric.
			if ((obj == null) || (getClass() != obj.getClass())) {
				ret = false;
			} else {
				if (this.compareTo((AirlinePreferenceKey) obj) == 0) {
					ret = true;
				} else {
					ret = false;
				}
			}
		}

		return ret;
	}

	@Override
	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
		// Uses the usual 31-multiplier combination: with an airline hash of 5 and a type hash of
		// 7, the result is 31*(31*1+5)+7 = 1123.
		result = PRIME * result + ((airline == null) ? 0 : ((Airline) airline).hashCode());
		result = PRIME * result + ((refAircraftClass == null) ? 0 : refAircraftClass.hashCode());
		return result;
	}

}
