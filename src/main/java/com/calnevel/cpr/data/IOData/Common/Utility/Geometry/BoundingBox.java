package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeetReadOnlyInterface;

/**
 * BoundingBox (ReadOnly).
 */
public class BoundingBox
implements BoundingBoxReadOnlyInterface {

	/**
	 * The horizontal extent comes from the area, the vertical extent from the two altitudes in
	 * feet.
	 */
	private final BoundingAreaReadOnlyInterface aBoundingArea;
	private final AltitudeFeetReadOnlyInterface minAltitude;
	private final AltitudeFeetReadOnlyInterface maxAltitude;
    
	
	/**
	 * Default constructor
	 * @param aBoundingArea
	 * @param minAltitude
	 * @param maxAltitude
	 */
	public BoundingBox(
			BoundingAreaReadOnlyInterface aBoundingArea, 
			AltitudeFeetReadOnlyInterface minAltitude,
			AltitudeFeetReadOnlyInterface maxAltitude) {
		
		// Nothing checks for nulls or that minAltitude <= maxAltitude.
		this.aBoundingArea = aBoundingArea;
		this.minAltitude = minAltitude;
		this.maxAltitude = maxAltitude;
	}
	
	
	/**
	 * getter of property aBoundingArea
	 * @return the aBoundingArea
	 */
	@Override
	public BoundingAreaReadOnlyInterface getABoundingArea() {
		return aBoundingArea;
	}

	/**
	 * getter of property minAltitude
	 * @return the minAltitude
	 */
	@Override
	public AltitudeFeetReadOnlyInterface getMinAltitude() {
		return minAltitude;
	}

	/**
	 * getter of property maxAltitude
	 * @return the maxAltitude
	 */
	@Override
	public AltitudeFeetReadOnlyInterface getMaxAltitude() {
		return maxAltitude;
	}
	
}
