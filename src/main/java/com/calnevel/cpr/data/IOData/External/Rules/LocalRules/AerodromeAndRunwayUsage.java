package com.calnevel.cpr.data.IOData.External.Rules.LocalRules;

/**
 * The Enum identifies the different supported way to use an Aerodrome and Runway
 * 
 *
 */
public enum AerodromeAndRunwayUsage
{
	/**
	 * Which side of the segment the rule's aerodrome and runway apply to; BOTH covers both sides.
	 */
	DEPARTURE,
	ARRIVAL,
	BOTH
}
