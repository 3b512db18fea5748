package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/** This interface represents an area measured in squared meters*/
public interface SquaredMetersReadOnlyInterface 
{


	/**
	 * SquaredMeters fixes this value at construction and has no setter.
	 */
	float getValue();
}
