/*
 * Read-only view of an airspace volume that exposes two lists of elementary volumes, point
 * containment checks, an inclusion test against another volume and grid data. Through
 * QuadrangleSurfaceService it also provides getQuadrangleSurface.
 */
package com.calnevel.cpr.comw.kinematics.volume;

import com.calnevel.cpr.comw.kinematics.grid.KGridDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint3DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KCheckOnPointInsideAirspaceVolumeDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.comw.kinematics.utility.exception.NotAvailableObjectException;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint3DReadOnlyInterface;

import java.util.ArrayList;

public interface KAirspaceVolumeReadOnlyInterface extends QuadrangleSurfaceService {

	public ArrayList<KElementaryVolumeReadOnlyInterface> getAddElemVolumesList();
	/**
	 * Kept apart from getAddElemVolumesList, although both lists hold the same elementary volume
	 * type.
	 */
	public ArrayList<KElementaryVolumeReadOnlyInterface> getSubElemVolumesList();
	
	/**
	 * Declares the checked NotAvailableObjectException, so every caller must catch or propagate
	 * it.
	 */
	public KGridDataReadOnlyInterface getGridData() throws NotAvailableObjectException;
	
	/**
	 * Both overloads declare the same two exceptions. In the elementary and circular volume
	 * interfaces, the overload taking the K point type drops InvalidParameterException.
	 */
	public KCheckOnPointInsideAirspaceVolumeDataReadOnlyInterface checkPointInsideVolume(GeoPoint3DReadOnlyInterface point) throws InvalidParameterException, InternalConstructionException;
	public KCheckOnPointInsideAirspaceVolumeDataReadOnlyInterface checkPointInsideVolume(KGeoPoint3DReadOnlyInterface point) throws InvalidParameterException, InternalConstructionException;
	
	/**
	 * Takes angle_tol as a double and high_tolerance as a float, matching the float width used for
	 * levels in the other volume interfaces.
	 */
	public boolean isIncludedIn(KAirspaceVolumeReadOnlyInterface volume, double angle_tol, float high_tolerance) throws InvalidParameterException, InternalConstructionException;
	

	public String toString();
	
}
