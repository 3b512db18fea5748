package com.calnevel.cpr.comw.kinematics.grid;

/**
 * Read-only grid, addressed by longitude, latitude and level indices in that order.
 */
public interface KGrid3DReadOnlyInterface {

	/**
	 * Gets the grid point at the given longitude, latitude and level indices.
	 * 
	 * @param iLon
	 * @param iLat
	 * @param iLevel
	 * @return the grid point (read-only)
	 * 
	 */
	KGridPointReadOnlyInterface getGridPoint(int iLon, int iLat, int iLevel);

}
