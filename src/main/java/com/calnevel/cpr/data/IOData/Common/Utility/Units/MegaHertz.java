/*
 * Immutable frequency in megahertz whose ordering, equality and hash all derive from the single
 * float value.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Units;

public class MegaHertz implements MegaHertzReadOnlyInterface
{

	private final float value;
	
	public MegaHertz(final float value)
	{
		this.value = value;
	}
	
	
	
	@Override
	public float getValue()
	{
		return value;
	}
	
	
	@Override
	public int compareTo(MegaHertzReadOnlyInterface o)
	{
		MegaHertzReadOnlyInterface comparable = o;
		// If either value is NaN, both tests fail and the result is 1.
		return (this.value < comparable.getValue()) ? -1 : (this.value == comparable.getValue()) ? 0 : 1;
	}
	
	@Override
	public int hashCode()
	{
		return Float.valueOf(this.getValue()).hashCode();
	}
	
	@Override
	public boolean equals(final Object obj)
	{
		// Only MegaHertz instances can be equal, so another implementation with the same value
		// returns false here even though compareTo gives 0.
		return (this == obj) ? true
				:(obj instanceof MegaHertz) ? this.value == ((MegaHertz) obj).getValue(): false;	
	}

}
