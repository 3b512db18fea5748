/*
 * Read-only contract for the distant aerodrome sets collection, exposing the list through one
 * getter.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface DistantAerodromesSetsColReadOnlyInterface	
{
	ReadOnlyList<DistantAerodromesSetReadOnlyInterface> getDistantAerodromeSets();
}
