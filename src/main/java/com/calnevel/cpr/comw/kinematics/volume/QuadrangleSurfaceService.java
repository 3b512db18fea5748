/*
 * One-method contract returning quadrangle surface report data; the airspace, collection,
 * elementary and polygonal interfaces extend it, and the call may throw
 * InternalConstructionException.
 */
package com.calnevel.cpr.comw.kinematics.volume;

import com.calnevel.cpr.comw.kinematics.report.KQuadrangleSurfaceDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;

public interface QuadrangleSurfaceService {

	public KQuadrangleSurfaceDataReadOnlyInterface getQuadrangleSurface() throws InternalConstructionException;

}
