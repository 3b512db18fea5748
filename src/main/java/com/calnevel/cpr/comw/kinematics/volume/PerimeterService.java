/*
 * One-method contract returning a polygonal perimeter as a double.
 */
package com.calnevel.cpr.comw.kinematics.volume;

public interface PerimeterService {

	public double computePolygonalPerimeter();

}
