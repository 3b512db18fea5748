/*
 * Describes an aerodrome's correlation volume by a radius distance and a height. Both fields are
 * final and set once in the constructor, with no setters.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData.Aerodromes;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

public class AerodromeCorrelVol implements AerodromeCorrelVolReadOnlyInterface {
	

	private final DistanceNmReadOnlyInterface radius;
	private final AltitudeFeetReadOnlyInterface height;
	
	/**
	 * Radius and height are stored unchecked, so null or out-of-range values pass straight through
	 * to any code that reads them through the getters.
	 */
	public AerodromeCorrelVol(final DistanceNmReadOnlyInterface radius, final AltitudeFeetReadOnlyInterface height) {
		super();
		this.radius = radius;
		this.height = height;
	}
	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.CORLMConfData.Aerodromes.AerodromeCorrelVolReadOnlyInterface#getRadius()
	 */
	@Override
	public DistanceNmReadOnlyInterface getRadius() {
		return this.radius;
	}
	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.CORLMConfData.Aerodromes.AerodromeCorrelVolReadOnlyInterface#getHeight()
	 */
	@Override
	public AltitudeFeetReadOnlyInterface getHeight() {
		return this.height;
	}

}
