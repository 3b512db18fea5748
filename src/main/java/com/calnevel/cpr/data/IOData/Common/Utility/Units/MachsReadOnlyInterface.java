package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
 * This interface represents the mach speed along aircraft trajectory
 */
public interface MachsReadOnlyInterface 
{



	/**
	 * NULL_MACHS equals MIN_MACHS, so an absent mach and a zero mach read alike.
	 */
	static final float NULL_MACHS = 0;

	static final float MIN_MACHS = 0.0f;
	static final float MAX_MACHS = 10.0f;

	/** 
	 * returns the mach speed along aircraft trajectory
	 * */
	float getValue();
}
