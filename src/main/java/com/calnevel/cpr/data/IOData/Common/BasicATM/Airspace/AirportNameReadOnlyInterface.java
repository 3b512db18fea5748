/*
 * A comparable airport name read as a string, with a declared maximum length of 4. AirportUID
 * holds it as its ICAO name.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

public interface AirportNameReadOnlyInterface  extends Comparable<AirportNameReadOnlyInterface>{
	public static final short MAX_LENGTH = 4;
	public String getValue();
}
