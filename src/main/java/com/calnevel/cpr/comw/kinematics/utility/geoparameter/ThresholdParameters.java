/*
 * Tolerance constants for the kinematics geometry code; each interface field is implicitly public,
 * static and final, so classes can read them directly or by implementing the interface.
 */
package com.calnevel.cpr.comw.kinematics.utility.geoparameter;

public interface ThresholdParameters {

	public double ERROR_BEARING_THRESHOLD = 4.8481370029662685e-09;
	public double ERROR_HEIGHT_THRESHOLD = 0.3048;
	public double REFINE_LONGITUDE_THRESHOLD = 1e-12;
	public double ERROR_PLANE_COEFFICIENT_THRESHOLD = 1e-12;
	public double ERROR_PRECISION_THRESHOLD = 4.8481370029662685e-09;
	public double ERROR_RANGE_THRESHOLD = 0.0435840947249252;
	public double ERROR_RADIUS_RANGE_THRESHOLD = 2.;
    public double NEAREST_DIST_FROM_TOUCH_THRESHOLD = 1.;
    /**
     * Exactly one thousand times ERROR_BEARING_THRESHOLD.
     */
    public double ERROR_BEARING_TURN_THRESHOLD = 4.8481370029662685e-06;
    public int ERROR_ANGLE_TO_DEFINE_ARC_MSEC_THRESHOLD = 1800000;
    public double ERROR_ANGLE_TO_DEFINE_ARC_RAD_THRESHOLD = 0.008726646259971646;
	public double ERROR_BORDER_AREA_THRESHOLD = 1.56785595360939e-08;

}
