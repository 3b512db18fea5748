package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeetReadOnlyInterface;

/**
 * 3-Dimensional geographical point (ReadOnly).
 */
public class GeoPoint3D
implements GeoPoint3DReadOnlyInterface {

	/**
	 * Two points are equal when their 2D positions are equal and their altitudes have the same
	 * value. GeoPoint4D.equals relies on this through position3D.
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

	/** {@inheritDoc}
	 *  @ingroup Data
	 */
	@Override
	public boolean equals(Object obj) {
		boolean ret = true;

		if( this == obj )
			return ret;

		if( obj == null || getClass() != obj.getClass() )
			ret = false;
		else {
			final GeoPoint3D other = (GeoPoint3D) obj;
			if ((this.position2D == null) ? other.position2D != null : !this.position2D.equals(other.position2D)) {
				ret = false;
			}

			// The altitude type has no equals, so altitudes are compared by value.
			if ((this.altitude == null) ? other.altitude != null : other.altitude == null || Float.compare(this.altitude.getValue(), other.altitude.getValue()) != 0) {
				ret = false;
			}
		}

		return ret;
	}

	/** {@inheritDoc}
	 *  @ingroup Data
	 */
	@Override
	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
		result = PRIME * result + ((this.position2D == null) ? 0 : this.position2D.hashCode());
		result = PRIME * result + ((this.altitude == null) ? 0 : Float.hashCode(this.altitude.getValue()));
		return result;
	}

}
