package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

/**
 * This interface defines a request identifier enumeration
 * 
 * 
 */
public interface RequestIdReadOnlyInterface {

	/**
	 * Maximal length of the request identifier.
	 */
	public static final short MAX_LENGTH = 50;

	/**
	 * Method that return the value of the connection id Returns the
	 * enumeration value in the form of 1,2,3...
	 */
	public int getValue();

	/**
	 * Method that return the name of the connection id Returns the
	 * enumeration value in the form of SKC_ENABLE, SKC_DISABLE...
	 */
	public abstract String getName();

}
