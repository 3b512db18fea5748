package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/** This class represents an area measured in squared meters*/
public class SquaredMeters 
implements SquaredMetersReadOnlyInterface
{
	
	/** attribute holding the value */
	private final float value;

	/**
	 * The area is fixed at construction; the interface defines no null marker or bounds.
	 */
	public SquaredMeters(final float value){
		this.value = value;
	}
	

	@Override
	public float getValue() {
		return value;
	}
}
