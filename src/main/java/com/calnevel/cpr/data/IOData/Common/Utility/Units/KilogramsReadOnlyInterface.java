package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
 * This interface represents a mass measured in Kilograms
 */
public interface KilogramsReadOnlyInterface 
{

	final static short MIN_KILOGRAMS = (short) 0;

	/**
	 * MIN fits a short but MAX needs an int, because 1000000 exceeds Short.MAX_VALUE (32767).
	 */
	final static int MAX_KILOGRAMS = 1000000;

	/** 
	 * returns the mass in Kilograms
	 * */
	int getValue();
}
