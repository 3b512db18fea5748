package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeetReadOnlyInterface;

/**
 * BoundingBox (ReadOnly).
 */
public interface BoundingBoxReadOnlyInterface {

	/**
	 * Returns aBoundingArea.
	 * @return the aBoundingArea
	 */
	public BoundingAreaReadOnlyInterface getABoundingArea();

	/**
	 * Returns minAltitude.
	 * @return the minAltitude
	 */
	public AltitudeFeetReadOnlyInterface getMinAltitude();

	/**
	 * Returns maxAltitude.
	 * @return the maxAltitude
	 */
	public AltitudeFeetReadOnlyInterface getMaxAltitude();

}
