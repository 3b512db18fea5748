/*
 * Runway designator view; compareTo is declared here without extending Comparable.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

public interface RunwayNameReadOnlyInterface {

	final short MAX_LENGTH = 3;
	
	String getDesignator();
	
	int compareTo(final RunwayNameReadOnlyInterface o);
}
