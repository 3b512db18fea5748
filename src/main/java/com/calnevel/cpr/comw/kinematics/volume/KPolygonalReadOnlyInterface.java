/*
 * Read-only view of a polygon that exposes its vertices, point containment tests and bounding
 * areas. Through its two service interfaces it also provides a quadrangle surface and a perimeter.
 */
package com.calnevel.cpr.comw.kinematics.volume;

import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KVertexReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KCheckOnPointDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KBoundingAreaReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;

import java.util.ArrayList;

public interface KPolygonalReadOnlyInterface extends QuadrangleSurfaceService, PerimeterService {

	/**
	 * Only the overload taking the IOData 2D point type declares InvalidParameterException.
	 */
	public KCheckOnPointDataReadOnlyInterface checkPointInsidePolygonal(GeoPoint2DReadOnlyInterface point) throws InvalidParameterException, InternalConstructionException;
	public KCheckOnPointDataReadOnlyInterface checkPointInsidePolygonal(KGeoPoint2DReadOnlyInterface point) throws InternalConstructionException;
	
	/**
	 * Returns one whole bounding area, kept apart from the list returned by getBoundingAreaList.
	 */
	public KBoundingAreaReadOnlyInterface getWholeBoundingArea();

	public ArrayList<KBoundingAreaReadOnlyInterface> getBoundingAreaList();
	
	/**
	 * Looks up one vertex by an int identifier; getVertexList returns the list of vertices.
	 */
	public KVertexReadOnlyInterface getVertex(int vertex_id);	
	public ArrayList<KVertexReadOnlyInterface> getVertexList();	

	public String toString();
	
}
