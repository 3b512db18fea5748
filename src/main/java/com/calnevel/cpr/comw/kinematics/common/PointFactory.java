package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.direction.KBearingReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KFixReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint3DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint4DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KTrajectoryPointReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KVertexReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleReference;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.BearingReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint3DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint4DReadOnlyInterface;

/**
 * This is a static factory only, hence the private constructor and the final class. Every method
 * builds a new object on each call and returns it typed as a read-only interface. No method checks
 * its input. Null or out-of-range values go straight to the constructors, and any
 * InvalidParameterException they raise passes unchanged to the caller.
 */
public final class PointFactory {

	// Constructor(s)
	private PointFactory() {
	}

	/**
	 * Creates instance of the KGeoPoint2D class type.
	 * <p>
	 * General workflow:
	 * <ol>
	 * <li>Declare an instance of the KGeoPoint2DReadOnlyInterface interface;
	 * <li>Create its instance by invoking this factory;
	 * </ol>
	 * 
	 * <pre>
	 * <code>
	 * KGeoPoint2DReadOnlyInterface geoPoint2D = null;
	 * geoPoint2D = PointFactory.createKGeoPoint2D(point);
	 * </code>
	 * </pre>
	 * 
	 * @param point
	 *            The input value for geographic coordinates.
	 * 
	 * @return A KGeoPoint2DReadOnlyInterface interface.
	 * 
	 * @throws InvalidParameterException
	 *             exception that indicates that a method has been passed an illegal or inappropriate argument.
	 * 
	 */
	public static KGeoPoint2DReadOnlyInterface createKGeoPoint2D(GeoPoint2DReadOnlyInterface point)
			throws InvalidParameterException {
		KGeoPoint2DReadOnlyInterface kpoint = null;

		kpoint = new KGeoPoint2D(point);

		return kpoint;
	}

	/**
	 * Creates instance of the KGeoPoint3D class type.
	 * <p>
	 * General workflow:
	 * <ol>
	 * <li>Declare an instance of the KGeoPoint3DReadOnlyInterface interface;
	 * <li>Create its instance by invoking this factory;
	 * </ol>
	 * 
	 * <pre>
	 * <code>
	 * KGeoPoint3DReadOnlyInterface geoPoint3D = null;
	 * geoPoint3D = PointFactory.createKGeoPoint3D(geoPosition);
	 * </code>
	 * </pre>
	 * 
	 * @param point
	 *            The input value for geographic coordinates and altitude (m).
	 * 
	 * @return A KGeoPoint3DReadOnlyInterface interface.
	 * 
	 * @throws InvalidParameterException
	 *             exception that indicates that a method has been passed an illegal or inappropriate argument.
	 * 
	 */
	public static KGeoPoint3DReadOnlyInterface createKGeoPoint3D(GeoPoint3DReadOnlyInterface point)
			throws InvalidParameterException {
		KGeoPoint3DReadOnlyInterface kpoint = null;

		kpoint = new KGeoPoint3D(point);

		return kpoint;
	}

	/**
	 * Creates instance of the KGeoPoint4D class type.
	 * <p>
	 * General workflow:
	 * <ol>
	 * <li>Declare an instance of the KGeoPoint4DReadOnlyInterface interface;
	 * <li>Create its instance by invoking this factory;
	 * </ol>
	 * 
	 * <pre>
	 * <code>
	 * KGeoPoint4DReadOnlyInterface geoPoint4D = null;
	 * geoPoint4D = PointFactory.createKGeoPoint4D(geoPosition);
	 * </code>
	 * </pre>
	 * 
	 * @param point
	 *            The input value for geographic coordinates, altitude (m) and elapsed time since UNIX EPOCH (second).
	 * 
	 * @return A KGeoPoint4DReadOnlyInterface interface.
	 * 
	 * @throws InvalidParameterException
	 *             exception that indicates that a method has been passed an illegal or inappropriate argument.
	 * 
	 */
	public static KGeoPoint4DReadOnlyInterface createKGeoPoint4D(GeoPoint4DReadOnlyInterface point)
			throws InvalidParameterException {
		KGeoPoint4DReadOnlyInterface kpoint = null;

		kpoint = new KGeoPoint4D(point);

		return kpoint;
	}

	/**
	 * Creates an instance of the KTrajectoryPoint calss type.
	 * <p>
	 * General workflow:
	 * <ol>
	 * <li>Declare an instance of the KTrajectoryPointReadOnlyInterface interface;
	 * <li>Create its instance by invoking this factory;
	 * </ol>
	 * 
	 * <pre>
	 * <code>
	 * KTrajectoryPointReadOnlyInterface trjPoint = null;
	 * trjPoint = PointFactory.createKTrajectoryPoint(geoPosition, level, estimatedTime, actualTime, speed, beforeDiscontinuity, transition, expandedRoutePoint);
	 * </code>
	 * </pre>
	 * 
	 * @param geoPosition
	 *            the 2D geographic coordinates.
	 * @param level
	 *            the altitude in [ft].
	 * @param estimatedTime
	 *            the estimated time in seconds since UNIX Epoch.
	 * @param actualTime
	 *            the actual time in seconds since UNIX Epoch [s].
	 * @param speed
	 *            the true speed in [m/s].
	 * @param beforeDiscontinuity
	 *            flag indicating whether the trajectory point precedes tracking or altitude gap.
	 * @param transition
	 *            flag indicating whether the point presents a transition between two distinct flight phases.
	 * @param expandedRoutePoint
	 *            flag indicating whether the point presents the beginning of a route element (segment / arc); each
	 *            route element can be indicated once, and only once.
	 * 
	 * @return A KTrajectoryPointReadOnlyInterface interface.
	 * 
	 * @throws InvalidParameterException
	 *             exception that indicates that a method has been passed an illegal or inappropriate argument.
	 * 
	 */
	public static KTrajectoryPointReadOnlyInterface createKTrajectoryPoint(GeoPoint2DReadOnlyInterface geoPosition,
			float level, long estimatedTime, long actualTime, int speed, boolean beforeDiscontinuity, boolean transition,
			boolean expandedRoutePoint) throws InvalidParameterException {
		KTrajectoryPointReadOnlyInterface ktrjpoint = null;

		// The position here is 2D plus a separate level and estimated time. The overloads taking a
		// GeoPoint4DReadOnlyInterface replace all three with a single 4D point.
		ktrjpoint = new KTrajectoryPoint(geoPosition, level, estimatedTime, actualTime, speed, beforeDiscontinuity,
				transition, expandedRoutePoint);

		return ktrjpoint;
	}

	/**
	 * Creates an instance of the KTrajectoryPoint calss type.
	 * <p>
	 * General workflow:
	 * <ol>
	 * <li>Declare an instance of the KTrajectoryPointReadOnlyInterface interface;
	 * <li>Create its instance by invoking this factory;
	 * </ol>
	 * 
	 * <pre>
	 * <code>
	 * KTrajectoryPointReadOnlyInterface trjPoint = null;
	 * trjPoint = PointFactory.createKTrajectoryPoint(geoPosition, level, estimatedTime, actualTime, speed, beforeDiscontinuity, holdingEntryPoint, transition, expandedRoutePoint);
	 * </code>
	 * </pre>
	 * 
	 * @param geoPosition
	 *            the 2D geographic coordinates.
	 * @param level
	 *            the altitude in [ft].
	 * @param estimatedTime
	 *            the estimated time in seconds since UNIX Epoch.
	 * @param actualTime
	 *            the actual time in seconds since UNIX Epoch [s].
	 * @param speed
	 *            the true speed in [m/s].
	 * @param beforeDiscontinuity
	 *            flag indicating whether the trajectory point precedes tracking or altitude gap.
	 * @param holdingEntryPoint
	 *            flag indicating whether the trajectory point is part of a holding flight phase.
	 * @param transition
	 *            flag indicating whether the point presents a transition between two distinct flight phases.
	 * @param expandedRoutePoint
	 *            flag indicating whether the point presents the beginning of a route element (segment / arc); each
	 *            route element can be indicated once, and only once.
	 * @return A KTrajectoryPointReadOnlyInterface interface.
	 * 
	 * @throws InvalidParameterException
	 *             exception that indicates that a method has been passed an illegal or inappropriate argument.
	 * 
	 */
	public static KTrajectoryPointReadOnlyInterface createKTrajectoryPoint(GeoPoint2DReadOnlyInterface geoPosition,
			float level, long estimatedTime, long actualTime, int speed, boolean beforeDiscontinuity,
			boolean holdingEntryPoint, boolean transition, boolean expandedRoutePoint)
			throws InvalidParameterException {
		KTrajectoryPointReadOnlyInterface ktrjpoint = null;

		// This is the three-flag overload with holdingEntryPoint inserted after
		// beforeDiscontinuity. Every flag is a boolean, so an argument placed one slot off still
		// compiles. Keep the order in step with the KTrajectoryPoint constructor.
		ktrjpoint = new KTrajectoryPoint(geoPosition, level, estimatedTime, actualTime, speed, beforeDiscontinuity,
				holdingEntryPoint, transition, expandedRoutePoint);

		return ktrjpoint;
	}

	/**
	 * Creates an instance of the KTrajectoryPoint calss type.
	 * <p>
	 * General workflow:
	 * <ol>
	 * <li>Declare an instance of the KTrajectoryPointReadOnlyInterface interface;
	 * <li>Create its instance by invoking this factory;
	 * </ol>
	 * 
	 * <pre>
	 * <code>
	 * KTrajectoryPointReadOnlyInterface trjPoint = null;
	 * trjPoint = PointFactory.createKTrajectoryPoint(geoPoint4D, actualTime, speed, beforeDiscontinuity, transition, expandedRoutePoint);
	 * </code>
	 * </pre>
	 * 
	 * @param point
	 *            the 4D geographic coordinates.
	 * @param actualTime
	 *            the actual time in UNIX Epoch nanoseconds.
	 * @param speed
	 *            the true speed in [m/s].
	 * @param beforeDiscontinuity
	 *            flag indicating whether the trajectory point precedes tracking or altitude gap.
	 * @param transition
	 *            flag indicating whether the point presents a transition between two distinct flight phases.
	 * @param expandedRoutePoint
	 *            flag indicating whether the point presents the beginning of a route element (segment / arc); each
	 *            route element can be indicated once, and only once.
	 * 
	 * @return A KTrajectoryPointReadOnlyInterface interface.
	 * 
	 * @throws InvalidParameterException
	 *             exception that indicates that a method has been passed an illegal or inappropriate argument.
	 * 
	 */
	public static KTrajectoryPointReadOnlyInterface createKTrajectoryPoint(GeoPoint4DReadOnlyInterface point,
			long actualTime, int speed, boolean beforeDiscontinuity, boolean transition, boolean expandedRoutePoint)
			throws InvalidParameterException {
		KTrajectoryPointReadOnlyInterface ktrjpoint = null;

		ktrjpoint = new KTrajectoryPoint(point, actualTime, speed, beforeDiscontinuity, transition,
				expandedRoutePoint);

		return ktrjpoint;
	}

	/**
	 * Creates an instance of the KTrajectoryPoint calss type.
	 * <p>
	 * General workflow:
	 * <ol>
	 * <li>Declare an instance of the KTrajectoryPointReadOnlyInterface interface;
	 * <li>Create its instance by invoking this factory;
	 * </ol>
	 * 
	 * <pre>
	 * <code>
	 * KTrajectoryPointReadOnlyInterface trjPoint = null;
	 * trjPoint = PointFactory.createKTrajectoryPoint(geoPoint4D, actualTime, speed, beforeDiscontinuity, holdingEntryPoint, transition, expandedRoutePoint);
	 * </code>
	 * </pre>
	 * 
	 * @param point
	 *            the 4D geographic coordinates.
	 * @param actualTime
	 *            the actual time in UNIX Epoch nanoseconds.
	 * @param speed
	 *            the true speed in [m/s].
	 * @param beforeDiscontinuity
	 *            flag indicating whether the trajectory point precedes tracking or altitude gap.
	 * @param holdingEntryPoint
	 *            flag indicating whether the trajectory point is part of a holding flight phase.
	 * @param transition
	 *            flag indicating whether the point presents a transition between two distinct flight phases.
	 * @param expandedRoutePoint
	 *            flag indicating whether the point presents the beginning of a route element (segment / arc); each
	 *            route element can be indicated once, and only once.
	 * 
	 * @return A KTrajectoryPointReadOnlyInterface interface.
	 * 
	 * @throws InvalidParameterException
	 *             exception that indicates that a method has been passed an illegal or inappropriate argument.
	 * 
	 */
	public static KTrajectoryPointReadOnlyInterface createKTrajectoryPoint(GeoPoint4DReadOnlyInterface point,
			long actualTime, int speed, boolean beforeDiscontinuity, boolean holdingEntryPoint, boolean transition,
			boolean expandedRoutePoint) throws InvalidParameterException {
		KTrajectoryPointReadOnlyInterface ktrjpoint = null;

		// As in the 2D-based pair, this differs from the previous overload only by
		// holdingEntryPoint placed ahead of transition. A swapped boolean still compiles.
		ktrjpoint = new KTrajectoryPoint(point, actualTime, speed, beforeDiscontinuity, holdingEntryPoint, transition,
				expandedRoutePoint);

		return ktrjpoint;
	}

	/**
	 * Creates an instance of the KVertex class type.
	 * <p>
	 * General workflow:
	 * <ol>
	 * <li>Declare an instance of the KVertexReadOnlyInterface interface;
	 * <li>Create its instance by invoking this factory;
	 * </ol>
	 * 
	 * <pre>
	 * <code>
	 * KVertexReadOnlyInterface kvertex = null;
	 * kvertex = PointFactory.createKVertex(geoPosition, angle);
	 * </code>
	 * </pre>
	 * 
	 * @param point
	 *            the interface for the instantiation of a new KGeoPoint2D object.
	 * @param angle
	 *            the angle value.
	 * 
	 * @return A KVertexReadOnlyInterface interface.
	 * 
	 * @throws InvalidParameterException
	 *             exception that indicates that a method has been passed an illegal or inappropriate argument.
	 * 
	 */
	public static KVertexReadOnlyInterface createKVertex(GeoPoint2DReadOnlyInterface point, int angle)
			throws InvalidParameterException {
		KVertexReadOnlyInterface kvertex = null;

		kvertex = new KVertex(point, angle);

		return kvertex;
	}

	/**
	 * Creates an instance of the KFix class type.
	 * <p>
	 * General workflow:
	 * <ol>
	 * <li>Declare an instance of the KFixReadOnlyInterface interface;
	 * <li>Create its instance by invoking this factory;
	 * </ol>
	 * 
	 * <pre>
	 * <code>
	 * KFixReadOnlyInterface fix = null;
	 * fix = PointFactory.createKFix(geoPosition, bearing);
	 * </code>
	 * </pre>
	 * 
	 * @param point
	 *            the interface for the instantiation of a new KGeoPoint2D object.
	 * @param bearing
	 *            the bearing of the fix.
	 * 
	 * @return A KFixReadOnlyInterface interface.
	 * 
	 * @throws InvalidParameterException
	 *             exception that indicates that a method has been passed an illegal or inappropriate argument.
	 * 
	 */
	public static KFixReadOnlyInterface createKFix(GeoPoint2DReadOnlyInterface point, BearingReadOnlyInterface bearing)
			throws InvalidParameterException {
		KFixReadOnlyInterface fix = null;

		fix = new KFix(point, bearing);

		return fix;
	}

	/**
	 * Creates an instance of the KBearing class type, starting from a given geographic bearing.
	 * <p>
	 * General workflow:
	 * <ol>
	 * <li>Declare an instance of the KBearingReadOnlyInterface interface;
	 * <li>Create its instance by invoking this factory;
	 * </ol>
	 * 
	 * <pre>
	 * <code>
	 * KBearingReadOnlyInterface kangle = null;
	 * kangle = PointFactory.createKBearingGeographic(bearing);
	 * </code>
	 * </pre>
	 * 
	 * @param bearing
	 *            a bearing instance.
	 * 
	 * @return A KBearingReadOnlyInterface interface.
	 * 
	 * @throws InvalidParameterException
	 *             exception that indicates that a method has been passed an illegal or inappropriate argument.
	 * 
	 */
	public static KBearingReadOnlyInterface createKBearingGeographic(BearingReadOnlyInterface bearing)
			throws InvalidParameterException {
		KBearingReadOnlyInterface kangle = null;

		// Passing true here and false in createKBearingMagnetic is the only thing that tells
		// geographic input from magnetic input. Both methods accept the same
		// BearingReadOnlyInterface type, so calling the wrong factory is not caught when
		// compiling.
		kangle = new KBearing(bearing, true);

		return kangle;
	}

	/**
	 * Creates an instance of the KBearing class type, starting from a given magnetic bearing.
	 * <p>
	 * General workflow:
	 * <ol>
	 * <li>Declare an instance of the KBearingReadOnlyInterface interface;
	 * <li>Create its instance by invoking this factory;
	 * </ol>
	 * 
	 * <pre>
	 * <code>
	 * KBearingReadOnlyInterface kangle = null;
	 * kangle = PointFactory.createKBearingMagnetic(bearing);
	 * </code>
	 * </pre>
	 * 
	 * @param bearing
	 *            a bearing instance.
	 * 
	 * @return A KBearingReadOnlyInterface interface.
	 * 
	 * @throws InvalidParameterException
	 *             exception that indicates that a method has been passed an illegal or inappropriate argument.
	 * 
	 */
	public static KBearingReadOnlyInterface createKBearingMagnetic(BearingReadOnlyInterface bearing)
			throws InvalidParameterException {
		KBearingReadOnlyInterface kangle = null;

		kangle = new KBearing(bearing, false);

		return kangle;
	}

	/**
	 * Creates an instance of the KBearing class type, starting from a given angle and its reference.
	 * <p>
	 * General workflow:
	 * <ol>
	 * <li>Declare an instance of the KBearingReadOnlyInterface interface;
	 * <li>Create its instance by invoking this factory;
	 * </ol>
	 * 
	 * <pre>
	 * <code>
	 * KBearingReadOnlyInterface kangle = null;
	 * kangle = PointFactory.createKBearing(angle, reference);
	 * </code>
	 * </pre>
	 * 
	 * @param angle
	 *            the angle value.
	 * @param reference
	 *            the angle reference value.
	 * 
	 * @return A KBearingReadOnlyInterface interface.
	 * 
	 * @throws InvalidParameterException
	 *             exception that indicates that a method has been passed an illegal or inappropriate argument.
	 * 
	 */
	public static KBearingReadOnlyInterface createKBearing(int angle, AngleReference reference)
			throws InvalidParameterException {
		KBearingReadOnlyInterface kangle = null;

		// The reference travels with the angle instead of being fixed by the factory method, so
		// this one call covers either reference.
		kangle = new KBearing(angle, reference);

		return kangle;
	}
}
