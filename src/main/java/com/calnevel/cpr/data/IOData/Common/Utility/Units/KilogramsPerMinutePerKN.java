package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
 * This class represents a fuel-mass flow measured in Kilograms per min per KiloNewton
 */
public class KilogramsPerMinutePerKN implements KilogramsPerMinutePerKNReadOnlyInterface
{
	/** attribute holding the value for fuel-flow mass value */
	private final float value;
	/**
	 * Any float is accepted, including 0.0, which equals NULL_K_M_KN and so reads as absent.
	 */
	public KilogramsPerMinutePerKN(final float value){
		this.value =value;
	};

	/** get value in Kg.min-1 per KN*/
	public float getValue()
	{
		return value;
	};

}
