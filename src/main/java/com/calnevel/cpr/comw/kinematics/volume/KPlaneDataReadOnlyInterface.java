/*
 * Plane data given as a list of float vertex levels and a double coefficient array.
 */
package com.calnevel.cpr.comw.kinematics.volume;

import java.util.ArrayList;

public interface KPlaneDataReadOnlyInterface {

	public ArrayList<Float> getVertexLevels();
	
	public double[] getCoefficients();

}
