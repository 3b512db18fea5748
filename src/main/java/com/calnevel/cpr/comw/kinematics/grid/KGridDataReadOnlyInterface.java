/*
 * Read-only view of a three-dimensional grid of points, indexed by longitude, latitude and level,
 * together with the grid's size along each of those axes and integer counters reported by a
 * point-checking pass.
 */
package com.calnevel.cpr.comw.kinematics.grid;

public interface KGridDataReadOnlyInterface {

	/**
	 * @return the pointer to the grid points (read-only)
	 * 
	 */
	KGrid3DReadOnlyInterface get3DGrid();

	int getNumGridPointsLong();

	int getNumGridPointsLat();

	int getNumGridPointsLevel();

	int getNumAorVolumesToProcess();

	int getNumPointsChecked();

	int getNumPointsInsideAora();

	int getNumPointsInsideAors();

	int getNumPointsInsideAoia();

	int getNumPointsInsideAois();

	int getNumPointsAlreadyChecked();

	int getNumPointsSkippedFromCalcAors();

	int getNumCheckPointOnPolygonalAora();

	int getNumCheckPointOnPolygonalAors();

	int getNumCheckPointOnPolygonalAoia();

	int getNumCheckPointOnPolygonalAois();

}
