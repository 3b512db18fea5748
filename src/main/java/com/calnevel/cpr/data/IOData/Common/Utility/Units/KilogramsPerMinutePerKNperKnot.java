package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
 * This class represents a fuel-mass flow measured in Kilograms 
 * per min per KiloNewton per Knot
 */
public class KilogramsPerMinutePerKNperKnot implements KilogramsPerMinutePerKNperKnotReadOnlyInterface
{
	/** attribute holding the value for fuel-flow mass value */
	private final float value;

	/**
	 * The value is fixed at construction; passing NULL_K_M_KN_K (0.0) builds an object that reads
	 * as absent.
	 */
	public KilogramsPerMinutePerKNperKnot(final float value)
	{
		this.value = value;
	} ;


	/** get value in Kg.min-1 per KN per Kt*/
	public float getValue()
	{
		return value;
	};

	

}
