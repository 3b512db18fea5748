/*
 * A comparable full-text airport name read as a string, with a declared maximum length of 50.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

public interface AirportFullTextNameReadOnlyInterface extends Comparable<AirportFullTextNameReadOnlyInterface>{
	public static final short MAX_LENGTH = 50;
	public String getValue();
}
