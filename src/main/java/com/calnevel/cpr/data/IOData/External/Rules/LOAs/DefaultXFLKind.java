package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

/**
 * The kind of {@link DefaultXFL}
 * 
 *
 */
public enum DefaultXFLKind {

	/**
	 * Fixed value that is used as default XFL for all flights whatever the value of the entry XFL.
	 */
	FIXED_VALUE,
	
	/**
	 * Fixed ELO stored on the flight
	 */
	ECL_ELO,
	
	/**
	 * ELO computed at each activation of LOA
	 */
	ELO,
	
	/**
	 * Fixed value that is used as default XFL for all flights whatever the value of the entry XFL.
	 */
	SUPER_FIXED_VALUE
}
