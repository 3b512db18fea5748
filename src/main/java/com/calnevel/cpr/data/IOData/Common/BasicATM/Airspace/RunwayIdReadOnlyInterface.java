/*
 * Read-only runway identity pairing an aerodrome with a runway name, comparable to others.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

public interface RunwayIdReadOnlyInterface extends Comparable<RunwayIdReadOnlyInterface>{

	AirportNameReadOnlyInterface getAerodrome();
	
	RunwayNameReadOnlyInterface getName();
}
