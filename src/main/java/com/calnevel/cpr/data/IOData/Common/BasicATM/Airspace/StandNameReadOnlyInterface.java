/*
 * Read-only stand name, at most four characters, ordered through its own compareTo.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

public interface StandNameReadOnlyInterface extends Comparable<StandNameReadOnlyInterface> {

	final short MAX_LENGTH = 4;
	
	String getDesignator();
	
	@Override public int compareTo(final StandNameReadOnlyInterface o);
}
