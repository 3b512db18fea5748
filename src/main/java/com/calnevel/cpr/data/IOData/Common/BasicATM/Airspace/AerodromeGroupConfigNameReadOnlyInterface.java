package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

/**
 * Name of a group of Aerodromes
 */

public interface AerodromeGroupConfigNameReadOnlyInterface {
	/**
	 * Maximum designator length; AerodromeGroupConfigName does not check it.
	 */
	public static final short MAX_LENGTH = 20;
	public abstract String getDesignator();

}
