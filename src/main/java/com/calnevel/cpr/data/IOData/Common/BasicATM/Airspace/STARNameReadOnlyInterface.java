/*
 * Read-only STAR name with designator length bounds of two and seven.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

public interface STARNameReadOnlyInterface extends Comparable<STARNameReadOnlyInterface>{

	short MIN_LENGTH = 2;
	short MAX_LENGTH = 7;
	
	String getDesignator();
}
