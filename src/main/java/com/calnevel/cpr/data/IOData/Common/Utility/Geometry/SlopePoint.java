package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeetReadOnlyInterface;

/**
 * Implementation for Data of a slope Point.
 */
public class SlopePoint implements SlopePointReadOnlyInterface
{
	private final AltitudeFeetReadOnlyInterface altitude;
	private final VolumePointReadOnlyInterface origin;
	
	/**
	 * Constructeur.
	 * @param altitude altitude of slope point
	 * @param origin position of slope point.
	 */
	public SlopePoint(AltitudeFeetReadOnlyInterface altitude, VolumePointReadOnlyInterface origin)
	{
		// Arguments come as altitude then origin. Both references are kept without copying.
		this.altitude = altitude;
		this.origin = origin;
	}

	/**
	 * @return altitude.
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.SlopePointReadOnlyInterface#getAltitude()
	 */
	@Override
	public AltitudeFeetReadOnlyInterface getAltitude()
	{
		return altitude;
	}

	/**
	 * @return position.
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.SlopePointReadOnlyInterface#getOrigin()
	 */
	@Override
	public VolumePointReadOnlyInterface getOrigin()
	{
		return origin;
	}
	
	/**
	 * @return not null
	 * @see com.calnevel.cpr.comw.proxy.common.DataWithKey#getKey()
	 */
	@Override
	public VolumePointReadOnlyInterface getKey()
	{
		// Key and ordering both use the origin, so they agree on which points are the same.
		return getOrigin();
	}

	//======================================================================================
	// COMPARABLE<CLASS> METHODS
	
	/**
	 * Compare this unit to another.
	 * The field {@link #origin} is used for the comparison.
	 * @param o not null
	 * @return &lt;=&gt; 0
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 * @see com.calnevel.cpr.data.IOData.Common.Utility.Geometry.SlopePointReadOnlyInterface#compareTo
	 */
	@Override
	public int compareTo(SlopePointReadOnlyInterface o)
	{
		int result=0;
		SlopePointReadOnlyInterface comparable=o;
		if(result==0)
		{
			// Only the origin is compared. Altitude is ignored, so two points at the same origin
			// with different altitudes compare as 0.
			result=this.origin.compareTo(comparable.getOrigin());
		}
		return result;
	}
}
