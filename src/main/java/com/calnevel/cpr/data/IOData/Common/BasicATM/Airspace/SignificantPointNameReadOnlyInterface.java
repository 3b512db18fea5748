/*
 * Read-only significant point name, designators two to five characters, naturally ordered.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

public interface SignificantPointNameReadOnlyInterface extends Comparable<SignificantPointNameReadOnlyInterface> {
	short MIN_LENGTH = 2;
	short MAX_LENGTH = 5;
	
	String getDesignator();
}
