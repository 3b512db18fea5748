/*
 * Wraps the list of distant aerodrome sets in a single object; unlike AerodromeGroupsCol, it
 * exposes no key.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class DistantAerodromesSetsCol implements	DistantAerodromesSetsColReadOnlyInterface
{
	/**
	 * The null initializer is always overwritten by the constructor, so the getter returns the
	 * reference passed in, null included.
	 */
	private ReadOnlyList<DistantAerodromesSetReadOnlyInterface> distantAerodromeSets = null;
	
	public DistantAerodromesSetsCol(
			ReadOnlyList<DistantAerodromesSetReadOnlyInterface> distantAerodromeSets)
	{
		this.distantAerodromeSets = distantAerodromeSets;
	}



	@Override
	public ReadOnlyList<DistantAerodromesSetReadOnlyInterface> getDistantAerodromeSets()
	{
		return this.distantAerodromeSets;
	}
	
}
