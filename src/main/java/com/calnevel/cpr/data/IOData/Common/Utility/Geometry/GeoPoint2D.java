package com.calnevel.cpr.data.IOData.Common.Utility.Geometry;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.LatMillisecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LongMillisecondsReadOnlyInterface;

/**
 * 2-Dimensional geographical point (ReadOnly).
 */
public class GeoPoint2D
implements GeoPoint2DReadOnlyInterface {

	private final LatMillisecondsReadOnlyInterface latitude;
	private final LongMillisecondsReadOnlyInterface longitude;
	
	
	/**
	 * Default constructor.
	 *
	 * @param latitude
	 * @param longitude
	 */
	public GeoPoint2D(LatMillisecondsReadOnlyInterface latitude, LongMillisecondsReadOnlyInterface longitude) {
		super();
		this.latitude = latitude;
		this.longitude = longitude;
	}
	
	
	/**
	 * getter of property latitude
	 * @return the latitude
	 */
	@Override
	public LatMillisecondsReadOnlyInterface getLatitude() {
		return this.latitude;
	}

	/**
	 * getter of property longitude
	 * @return the longitude
	 */
	@Override
	public LongMillisecondsReadOnlyInterface getLongitude() {
		return this.longitude;
	}

	/** {@inheritDoc}
	 *  @ingroup Data
	 */
	@Override
	public int compareTo(GeoPoint2DReadOnlyInterface o) {
		int result = 0;

		// Equal points, including ones whose fields are both null, compare as 0 before any field
		// is touched. Otherwise a null field or a null o throws NullPointerException.
		if (this.equals(o) == false) {
			// Latitude decides first; longitude breaks ties.
			result = this.latitude.compareTo(o.getLatitude());
			
			if (result == 0) {
				result = this.longitude.compareTo(o.getLongitude());
			}
		}
		
		return result;
	}

	/** {@inheritDoc}
	 *  @ingroup Data
	 */
	@Override
	public boolean equals(Object obj) {
		boolean ret = true;

		if( this == obj ) 
			return ret;
		
		// The exact-class check means subclasses and other implementations of the interface are
		// never equal to a GeoPoint2D, even though compareTo accepts them.
		if( obj == null || getClass() != obj.getClass() ) 
			ret = false;
		else {
			final GeoPoint2D other = (GeoPoint2D) obj;
			if ((this.latitude == null) ? other.latitude != null : !this.latitude.equals(other.latitude)) {
				ret = false;
			}	
			
			if ((this.longitude == null) ? other.longitude != null : !this.longitude.equals(other.longitude)) {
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
		// A null field contributes 0, matching the way equals treats two nulls as equal.
		final int PRIME = 31;
		int result = 1;
		result = PRIME * result + ((this.latitude == null) ? 0 : this.latitude.hashCode());
		result = PRIME * result + ((this.longitude == null) ? 0 : this.longitude.hashCode());
		return result;
	}


	/**
	 * Checks if this is a complete point (i.e. all data are instantiated)
	 * @return true if all data are significant
	 */
	public boolean isComplete() {
		// An incomplete point can still be compared for equality, but compareTo against a point
		// that differs throws on its null field.
		boolean result = true;
		
		if (this.latitude == null || this.longitude == null) {
			result = false;
		}

		return result;
	}
}
