package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

/**
 * Declaration order sets compareTo, so OVERFLY sorts before FLYBY. This is RouteSegment's first
 * sort key.
 */
public enum  TurnTypes {
    /** Overfly: turn happens after fix. */
				OVERFLY, 
    /** Flyby: turn starts before fix. */
				FLYBY;
	
}
