/*
 * Read-only view exposing the int value of a point flight session.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Distribution;

public interface PointFlightSessionIdReadOnlyInterface {  
	
	public abstract int getValue();

} // of interface PointFlightSessionIdReadOnlyInterface
