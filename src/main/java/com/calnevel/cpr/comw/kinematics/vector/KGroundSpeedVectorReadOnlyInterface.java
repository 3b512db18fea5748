/*
 * Read-only access to a ground speed vector's report data; redeclaring toString adds no
 * obligation, since Object already supplies it.
 */
package com.calnevel.cpr.comw.kinematics.vector;

import com.calnevel.cpr.comw.kinematics.report.KGroundSpeedVectorDataReadOnlyInterface;

public interface KGroundSpeedVectorReadOnlyInterface {
	
	public KGroundSpeedVectorDataReadOnlyInterface getGroundSpeedVector();
	
	public String toString();
	
}
