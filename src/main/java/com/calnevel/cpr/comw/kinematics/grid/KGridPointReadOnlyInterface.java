/*
 * Read-only coordinates of one grid point, each as a double.
 */
package com.calnevel.cpr.comw.kinematics.grid;

public interface KGridPointReadOnlyInterface {

	double getLatitude();

	double getLongitude();

	double getLevel();

}
