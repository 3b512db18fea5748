package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

/**
 * This class represent a comparator used in an expression
 * 
 */
public enum Comparator {
	/**
	 * All expression kinds share these comparators, and this enum does not limit which comparator
	 * goes with which type.
	 */
	EQUALS, MINOR, HIGHER, MINOR_OR_EQUAL, HIGHER_OR_EQUAL, DIFFER, BEFORE, AFTER, BELONG_TO
}
