package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

/**
 * This class represent rules constants
 * 
 */
public interface ConstantsReadOnlyInterface {
	// Maximal number of items in a criteria
	public static final short MAX_ITEMS_ON_CRITERIA = 32;
	// Maximal length of an element of an expression, that is to say of a data
	// item, of comparator, of a value...
	public static final short MAX_LENGTH = 50;
}
