/*
 * Pairs an aerodrome set name with a single geographic point and identifies the pair by the name
 * alone. getKey, compareTo, equals and hashCode all go through the name, so the point never
 * affects ordering, equality or hashing.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;

public class DistantAerodromesSet implements DistantAerodromesSetReadOnlyInterface
{
	private final AirportNameReadOnlyInterface aerodromeSet;
	private final GeoPoint2DReadOnlyInterface distantPoint;

	public DistantAerodromesSet(AirportNameReadOnlyInterface aerodromeSet, GeoPoint2DReadOnlyInterface distantPoint)
	{
		super();
		this.aerodromeSet = aerodromeSet;
		this.distantPoint = distantPoint;
	}

	@Override
	public AirportNameReadOnlyInterface getAerodromeSet()
	{
		return aerodromeSet;
	}

	@Override
	public GeoPoint2DReadOnlyInterface getDistantPoint()
	{
		return distantPoint;
	}

	@Override
	public AirportNameReadOnlyInterface getKey()
	{
		return this.getAerodromeSet();
	}

	@Override
	public int compareTo(DistantAerodromesSetReadOnlyInterface o)
	{
		DistantAerodromesSetReadOnlyInterface comparable = o;
		// Compares names only. A null own name throws NullPointerException, as does a null o.
		return this.aerodromeSet.compareTo((comparable).getAerodromeSet());
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		// Only the concrete class can be equal here. Another implementation of the interface with
		// the same name is not equal, even though compareTo would return 0 for it.
		if (obj instanceof DistantAerodromesSet)
			return this.compareTo((DistantAerodromesSet) obj) == 0;
		else
			return false;
	}

	@Override
	public int hashCode()
	{
		// Hashing the name keeps hashCode in step with equals as far as the name's own compareTo
		// and hashCode agree. A null name throws NullPointerException.
		return getKey().hashCode();
	}
	
	
	
}
