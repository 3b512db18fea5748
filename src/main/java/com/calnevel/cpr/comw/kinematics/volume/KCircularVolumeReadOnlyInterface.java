/*
 * Read-only view of a volume with a circle as its basis and a float level range from getMinLevel
 * to getMaxLevel. Point containment is answered with a KPointBelongingToVolumeReport value.
 */
package com.calnevel.cpr.comw.kinematics.volume;

import com.calnevel.cpr.comw.kinematics.enumeration.KPointBelongingToVolumeReport;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint3DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KCircleReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint3DReadOnlyInterface;

public interface KCircularVolumeReadOnlyInterface {

	public KCircleReadOnlyInterface getBasis();
	
	public float getMinLevel();
	public float getMaxLevel();
	
	/**
	 * Only this overload, taking the IOData point type, declares InvalidParameterException; the K
	 * point overload can fail only with InternalConstructionException.
	 */
	public KPointBelongingToVolumeReport checkPointInsideVolume(GeoPoint3DReadOnlyInterface point) throws InvalidParameterException, InternalConstructionException;
	public KPointBelongingToVolumeReport checkPointInsideVolume(KGeoPoint3DReadOnlyInterface point) throws InternalConstructionException;
	
	public String toString();
	
}
