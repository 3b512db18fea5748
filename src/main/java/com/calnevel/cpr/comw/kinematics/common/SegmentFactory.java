package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.segment.KGeodeticSegmentDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KSegment2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KSegment3DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KSegment4DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint3DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint4DReadOnlyInterface;

/**
 * A factory to get KSegment Objects
 */
public final class SegmentFactory {

	// No contructors for Factories
	private SegmentFactory() {
	}
	/**
	 * Creates a KSegment2D Object using the specified points.
	 * 
	 * @param firstPoint
	 *            , a GeoPoint2DReadOnlyInterface parameter
	 * @param secondPoint
	 *            , a GeoPoint2DReadOnlyInterface parameter
	 * @throws InternalConstructionException 
	 * @throws InvalidParameterException 
	 */
	public static KSegment2DReadOnlyInterface createKSegment2D(final GeoPoint2DReadOnlyInterface firstPoint,
			final GeoPoint2DReadOnlyInterface secondPoint) 
					throws InvalidParameterException, InternalConstructionException {

		// The segment is built entirely by the KSegment2D constructor. Any check on the two
		// points, and both declared exceptions, come from that constructor and pass through
		// unchanged.
		KSegment2DReadOnlyInterface segment = null;
		segment=new KSegment2D(firstPoint,secondPoint);
		return segment;
	}

	/**
	 * Creates a KSegment3D Object using the specified points.
	 * 
	 * @param firstPoint
	 *            , a GeoPoint3DReadOnlyInterface parameter
	 * @param secondPoint
	 *            , a GeoPoint3DReadOnlyInterface parameter
	 * @throws InternalConstructionException 
	 * @throws InvalidParameterException 
	 */
	public static KSegment3DReadOnlyInterface createKSegment3D(final GeoPoint3DReadOnlyInterface firstPoint,
			final GeoPoint3DReadOnlyInterface secondPoint) 
					throws InvalidParameterException, InternalConstructionException {

		KSegment3DReadOnlyInterface segment = null;

		// Same delegation as createKSegment2D, using the 3D points. This method adds no check of
		// its own.
		segment=new KSegment3D(firstPoint,secondPoint);
		return segment;
	}
	
	/**
	 * Creates a KSegment4D Object using the specified points.
	 * 
	 * @param firstPoint
	 *            , a GeoPoint4DReadOnlyInterface parameter
	 * @param secondPoint
	 *            , a GeoPoint4DReadOnlyInterface parameter
	 * @throws InternalConstructionException 
	 * @throws InvalidParameterException 
	 */
	public static KSegment4DReadOnlyInterface createKSegment4D(final GeoPoint4DReadOnlyInterface firstPoint,
			final GeoPoint4DReadOnlyInterface secondPoint) 
					throws InvalidParameterException, InternalConstructionException {

		KSegment4DReadOnlyInterface segment = null;

		// Same delegation as createKSegment2D, using the 4D points. This method adds no check of
		// its own.
		segment=new KSegment4D(firstPoint,secondPoint);
		return segment;
	}
	/**
	 * Creates a KGeodeticSegmentDataReadOnlyInterface Object using the specified length and bearings.
	 * 
	 * @param geoLength
	 *            , a double parameter
	 * @param initialBearing
	 *            , an int parameter
	 * @param finalBearing
	 *            , an int parameter
	 * @throws InvalidParameterException 
	 */
	public static KGeodeticSegmentDataReadOnlyInterface createKGeodeticSegmentData(final double geoLength, 
			final int initialBearing, final int finalBearing)
	throws InvalidParameterException {

		KGeodeticSegmentDataReadOnlyInterface segmentData = null;
		
		// The length and both bearings go to the constructor as given, with no range or sign check
		// here. InvalidParameterException can only come from that constructor.
		segmentData = new KGeodeticSegmentData(geoLength, initialBearing,finalBearing);

		return segmentData;
	}



}
