/*
 * Read-only contract for an aerodrome correlation volume, exposing its radius and height, as
 * implemented by AerodromeCorrelVol.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData.Aerodromes;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

public interface AerodromeCorrelVolReadOnlyInterface {
	
	
	public DistanceNmReadOnlyInterface getRadius();
	public AltitudeFeetReadOnlyInterface getHeight();

}
