/*
 * Read-only list of airspace volumes that also supplies getQuadrangleSurface through
 * QuadrangleSurfaceService.
 */
package com.calnevel.cpr.comw.kinematics.volume;

import java.util.ArrayList;

public interface KAirspaceVolumeColReadOnlyInterface extends QuadrangleSurfaceService {

	public ArrayList<KAirspaceVolumeReadOnlyInterface> getControlVolumesList();
	
	public String toString();
	
}
