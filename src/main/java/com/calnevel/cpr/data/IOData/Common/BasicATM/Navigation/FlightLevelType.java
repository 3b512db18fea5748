package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

/**
 * Types of flight levels 
 */
public enum FlightLevelType {	
	
	/**
	 * Declaration order sets ordinal and compareTo order, so new constants belong after
	 * UNSPECIFIED.
	 */
	EVEN,
	ODD,
	UNSPECIFIED;
}
