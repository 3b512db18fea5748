package com.calnevel.cpr.data.IOData.Common.Utility.Units;

public interface MilesReadOnlyInterface extends Comparable<MilesReadOnlyInterface>
{
	/**
	 * Zero marks an absent distance; implementations must be comparable by value.
	 */
	float NULL_MILES = 0.0f;

	/** 
	 * return the distance measured in miles
	 * */
	float getValue();
}
