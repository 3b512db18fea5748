package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
 * This interface represents a distance measured in kilometres
 */
public interface KilometersReadOnlyInterface 
{
	/**
	 * Zero marks an absent distance; no bounds are defined for this unit.
	 */
	static final float NULL_KILOMETERS = 0.0f;

	/** 
	 * return the distance measured in kilometres
	 * */
	float getValue();

}
