package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Implementation for Data of slope coefficients.
 */
public class SlopeCoefficients implements SlopeCoefficientsReadOnlyInterface
{
	private double[] coefficient = null;
	private ReadOnlyList<VertexWithAltitudeReadOnlyInterface> verticesWithAltitude = null;

	/**
	 * Constructeur.
	 * @param coefficient an array of coefficient (duplicated)
	 * @param verticesWithAltitude a list of vertices with altitude
	 */
	public SlopeCoefficients(double[] coefficient, ReadOnlyList<VertexWithAltitudeReadOnlyInterface> verticesWithAltitude)
	{
		// The array is cloned on entry and on each get, so no caller shares the stored array. For
		// a double array the clone is a full copy. A null array throws NullPointerException.
		this.coefficient = coefficient.clone();
		// The list is not copied.
		this.verticesWithAltitude = verticesWithAltitude;
	}

	/**
	 * @return an array of coefficient (duplicated)
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.SlopeCoefficientsReadOnlyInterface#getCoefficient()
	 */
	@Override
	public double[] getCoefficient()
	{
		return coefficient.clone();
	}

	/**
	 * @return a list of vertices with altitude.
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.SlopeCoefficientsReadOnlyInterface#getVerticesWithAltitude()
	 */
	@Override
	public ReadOnlyList<VertexWithAltitudeReadOnlyInterface> getVerticesWithAltitude()
	{
		return verticesWithAltitude;
	}
}
