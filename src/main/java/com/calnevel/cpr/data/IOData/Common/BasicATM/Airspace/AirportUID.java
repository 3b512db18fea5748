/*
 * Identifies an airport by an ICAO name paired with a full-text name. Aerodrome uses it as its
 * key, so these comparison, equality and hash rules decide aerodrome identity too.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

public class AirportUID implements AirportUIDReadOnlyInterface {

	private final AirportNameReadOnlyInterface theIcaoName;
	private final AirportFullTextNameReadOnlyInterface theFullTextName;

	public AirportUID(final AirportNameReadOnlyInterface theIcaoName, final AirportFullTextNameReadOnlyInterface theFullTextName) {
		super();
		this.theIcaoName = theIcaoName;
		this.theFullTextName = theFullTextName;
	}

	@Override
	public AirportNameReadOnlyInterface getTheIcaoName() {
		return theIcaoName;
	}

	@Override
	public AirportFullTextNameReadOnlyInterface getTheFullTextName() {
		return theFullTextName;
	}

	/**
	 * 
	 * @param o other AirportUIDReadOnlyInterface
	 * 
	 * @return the ordering by theIcaoName, then by theFullTextName
	 */
	@Override
	public int compareTo(AirportUIDReadOnlyInterface o) {
		int result = 0;
		AirportUIDReadOnlyInterface comparable = o;

		//
		// Comparison of ...
		//

		// ...theIcaoName
		if (result == 0) {
			result = theIcaoName.compareTo(comparable.getTheIcaoName());
		}
		// ... theFullTextName
		if (result == 0) {
			// Reached only on an ICAO tie. Example: with equal ICAO names and a negative full-text
			// comparison, the method returns that negative value.
			result = theFullTextName.compareTo(comparable.getTheFullTextName());
		}
		return result;
	}

	/**
	 * Equal when both theIcaoName and theFullTextName compare equal
	 */
	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		// Only AirportUID instances qualify, although compareTo accepts any implementation of the
		// interface. Another implementation with the same two names is therefore not equal.
		result = (this == obj
				? true
						: ((obj instanceof AirportUID)
								?(this.compareTo((AirportUID) obj) == 0)
										:false));
		return result;
	}

	@Override
	public int hashCode() {
		// Uses only the ICAO name's string, so UIDs that differ only in their full-text name get
		// the same hash code.
		return getTheIcaoName().getValue().hashCode();
	}


}
