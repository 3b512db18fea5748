/*
 * Read-only airport identifier made of an ICAO name and a full-text name, comparable with others.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

public interface  AirportUIDReadOnlyInterface extends Comparable<AirportUIDReadOnlyInterface> {
	public abstract AirportNameReadOnlyInterface getTheIcaoName();
	public abstract AirportFullTextNameReadOnlyInterface getTheFullTextName();
}
