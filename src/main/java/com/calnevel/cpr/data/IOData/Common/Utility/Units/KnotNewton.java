package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
 * This class represents a value measured in knot newtons
 * 
 */
public class KnotNewton implements KnotNewtonReadOnlyInterface 
{
	
	/** attribute holding the value */
	private final float value;

	/**
	 * Any float is accepted, since the interface defines no bounds or null marker.
	 */
	public KnotNewton(final float value)
	{
		this.value = value;
	} ;

	@Override
	public float getValue()
	{
		return value;
	};

}
