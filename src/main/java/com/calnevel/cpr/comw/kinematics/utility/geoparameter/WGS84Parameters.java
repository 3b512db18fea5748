/*
 * WGS84 ellipsoid constants, with flattening and squared eccentricity derived from the two radii.
 */
package com.calnevel.cpr.comw.kinematics.utility.geoparameter;

public interface WGS84Parameters {

	public double EQ_RADIUS = 6378137.;
	public double PL_RADIUS = 6356752.3142452;
	public double FLATTEN = (EQ_RADIUS - PL_RADIUS) / EQ_RADIUS;
	public double SQ_ECC = 2. * FLATTEN - FLATTEN * FLATTEN;
	/**
	 * A literal, not computed from SQ_ECC, so editing a radius leaves it unchanged.
	 */
	public double ECC = 0.08181919084262139;
	
}
