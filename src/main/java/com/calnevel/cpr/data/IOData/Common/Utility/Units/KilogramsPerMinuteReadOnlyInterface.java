package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
 * Unlike the per-KN variants, this type defines no null or bound constants.
 */
public interface KilogramsPerMinuteReadOnlyInterface
{


	/** 
	 * return the mass flow in Kilograms per minute
	 * */
	float getValue();

}
