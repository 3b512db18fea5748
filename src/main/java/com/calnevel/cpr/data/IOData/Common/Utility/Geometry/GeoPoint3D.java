package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeetReadOnlyInterface;

/**
 * 3-Dimensional geographical point (ReadOnly).
 */
public class GeoPoint3D
implements GeoPoint3DReadOnlyInterface {

	/**
	 * No equals or hashCode is defined here, so two points are equal only when they are the same
	 * instance. GeoPoint4D.equals inherits this through position3D.
	 */
	private final GeoPoint2DReadOnlyInterface position2D;
	private final AltitudeFeetReadOnlyInterface altitude;
	
	
	/**
	 * Default constructor.
	 * @param position2D
	 * @param altitude
	 */
	public GeoPoint3D(GeoPoint2DReadOnlyInterface position2D, AltitudeFeetReadOnlyInterface altitude) {
		super();
		this.position2D = position2D;
		this.altitude = altitude;
	}

	
	/**
	 * getter of property position2D
	 * @return the position2D
	 */
	@Override
	public GeoPoint2DReadOnlyInterface getPosition2D() {
		return this.position2D;
	}

	/**
	 * getter of property altitude
	 * @return the altitude
	 */
	@Override
	public AltitudeFeetReadOnlyInterface getAltitude() {
		return this.altitude;
	}
	
}
