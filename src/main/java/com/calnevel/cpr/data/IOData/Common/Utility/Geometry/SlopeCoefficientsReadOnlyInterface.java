package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Data of slope coefficients.
 */
public interface SlopeCoefficientsReadOnlyInterface
{
	/**
	 * @return an array of coefficient (duplicated)
	 */
	public double[] getCoefficient();

	/**
	 * @return a list of vertices with altitude.
	 */
	public ReadOnlyList<VertexWithAltitudeReadOnlyInterface> getVerticesWithAltitude();
}
