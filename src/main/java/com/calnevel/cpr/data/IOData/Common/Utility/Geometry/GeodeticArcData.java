package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.BearingReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LatMillisecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LongMillisecondsReadOnlyInterface;

/**
 * Geodetic arc data holder.
 */
public class GeodeticArcData implements GeodeticArcDataReadOnlyInterface
{
	/**
	 * The center is kept as separate latitude and longitude objects. Their references are shared
	 * with the caller, not copied.
	 */
	private final LatMillisecondsReadOnlyInterface centerLat;
	private final LongMillisecondsReadOnlyInterface centerLong;

	private final BearingReadOnlyInterface endRadial;

	/**
	 * Radius is in meters. The constructor does not check radius > 0, so callers must pass a
	 * positive value.
	 */
	private final double radius;

	private final BearingReadOnlyInterface startRadial;

	/**
	 * Constructeur.
	 * @param centerLat not null
	 * @param centerLong not null
	 * @param radius > 0
	 * @param startRadial not null
	 * @param endRadial not null
	 */
	public GeodeticArcData(
		LatMillisecondsReadOnlyInterface centerLat,
		LongMillisecondsReadOnlyInterface centerLong,
		double radius,
		BearingReadOnlyInterface startRadial,
		BearingReadOnlyInterface endRadial)
	{
		// Both radials have the same type, so swapping startRadial and endRadial compiles but
		// describes the other arc.
		this.centerLat = centerLat;
		this.centerLong = centerLong;
		this.radius = radius;
		this.startRadial = startRadial;
		this.endRadial = endRadial;
	}

	/**
	 * @return not null
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeodeticArcDataReadOnlyInterface#getCenterLat()
	 */
	@Override
	public LatMillisecondsReadOnlyInterface getCenterLat()
	{
		return centerLat;
	}

	/**
	 * @return not null
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeodeticArcDataReadOnlyInterface#getCenterLong()
	 */
	@Override
	public LongMillisecondsReadOnlyInterface getCenterLong()
	{
		return centerLong;
	}

	/**
	 * @return not null
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeodeticArcDataReadOnlyInterface#getEndRadial()
	 */
	@Override
	public BearingReadOnlyInterface getEndRadial()
	{
		return endRadial;
	}

	/**
	 * @return > 0
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeodeticArcDataReadOnlyInterface#getRadius()
	 */
	@Override
	public double getRadius()
	{
		return radius;
	}

	/**
	 * @return not null
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeodeticArcDataReadOnlyInterface#getStartRadial()
	 */
	@Override
	public BearingReadOnlyInterface getStartRadial()
	{
		return startRadial;
	}
}
