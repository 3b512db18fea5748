/*
 * Read-only view of one elementary volume: its polygonal base, ceiling and floor plane data,
 * identifier and kind, point containment and per-point level queries, and several kinds of
 * bounding box. Extending QuadrangleSurfaceService and PerimeterService adds getQuadrangleSurface
 * and computePolygonalPerimeter to every implementation.
 */
package com.calnevel.cpr.comw.kinematics.volume;

import com.calnevel.cpr.comw.kinematics.enumeration.KBoundingTypology;
import com.calnevel.cpr.comw.kinematics.enumeration.KElemVolumeKind;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint3DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KCheckOnPointInsideElementaryVolumeDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KLevelPlaneAtPointDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KBoundingBoxReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint3DReadOnlyInterface;

import java.util.ArrayList;

public interface KElementaryVolumeReadOnlyInterface extends QuadrangleSurfaceService, PerimeterService {

	/**
	 * As in the circular volume interface, only the overload taking the IOData point type also
	 * declares InvalidParameterException.
	 */
	public KCheckOnPointInsideElementaryVolumeDataReadOnlyInterface checkPointInsideVolume(GeoPoint3DReadOnlyInterface point) throws InvalidParameterException, InternalConstructionException;
	public KCheckOnPointInsideElementaryVolumeDataReadOnlyInterface checkPointInsideVolume(KGeoPoint3DReadOnlyInterface point) throws InternalConstructionException;
	
	public int getVolumeIdentifier();
	public KElemVolumeKind getVolumeKind();
	
	/**
	 * Ceiling and floor share KPlaneDataReadOnlyInterface, which supplies float vertex levels and
	 * a double coefficient array.
	 */
	public KPlaneDataReadOnlyInterface getCeilData();
	public KPlaneDataReadOnlyInterface getFloorData();

	/**
	 * Takes a 2D point, unlike the 3D containment check. Again only the IOData-type overload
	 * declares InvalidParameterException.
	 */
	public KLevelPlaneAtPointDataReadOnlyInterface getLevelPlaneAtPoint(GeoPoint2DReadOnlyInterface point) throws InvalidParameterException, InternalConstructionException;
	public KLevelPlaneAtPointDataReadOnlyInterface getLevelPlaneAtPoint(KGeoPoint2DReadOnlyInterface point) throws InternalConstructionException;
	
	public KPolygonalReadOnlyInterface getPolygonal();

	/**
	 * Both bounding box methods declare the checked InternalConstructionException, so callers must
	 * handle it.
	 */
	public KBoundingBoxReadOnlyInterface getWholeBoundingBox() throws InternalConstructionException;

	public ArrayList<KBoundingBoxReadOnlyInterface> getWallsBoundingBoxes() throws InternalConstructionException;
	/**
	 * Unlike getWallsBoundingBoxes, this form takes bb_kind, subdivision_quantity and
	 * max_delta_level and also declares InvalidParameterException.
	 */
	public ArrayList<KBoundingBoxReadOnlyInterface> getVolumeBoundingBoxes(KBoundingTypology bb_kind, int subdivision_quantity, float max_delta_level) throws InvalidParameterException, InternalConstructionException;


	public String toString();
	
}
