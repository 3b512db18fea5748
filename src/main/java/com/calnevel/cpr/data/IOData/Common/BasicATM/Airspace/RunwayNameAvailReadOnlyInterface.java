/*
 * Read-only view of a runway name paired with its availability and operating mode.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

public interface RunwayNameAvailReadOnlyInterface {
	
	RunwayNameReadOnlyInterface getTheRunwayName();
	RunwayAvailability getTheRunwayAvailability();
	RunwayOperatingMode getTheRunwayOperatingMode();
	
}
