/*
 * Read-only view of a vertex tagged with an altitude in feet and an order, giving callers the
 * values with no way to change them.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeetReadOnlyInterface;

public interface VertexWithAltitudeReadOnlyInterface {

	int getOrder();

	/**
	 * @return the altitude
	 */
	AltitudeFeetReadOnlyInterface getTheAltitude();

	/**
	 * @return the referenceVertex
	 */
	VertexReadOnlyInterface getReferenceVertex();

}
