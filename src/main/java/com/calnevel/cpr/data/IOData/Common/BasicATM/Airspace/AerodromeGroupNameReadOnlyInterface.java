package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

/**
 * Name of a group of Aerodrome
 */
public interface AerodromeGroupNameReadOnlyInterface extends Comparable<AerodromeGroupNameReadOnlyInterface> {
	/**
	 * Maximum length of the value returned by getValue.
	 */
	public static final short MAX_LENGTH = 50;
	public abstract String getValue ();

}
