/*
 * KFix holds one geographic point and one true-north bearing, and answers geometry questions about
 * the path that starts at that point on that bearing: where it meets another radial, where it
 * meets a circle, and which turning arc joins it to a reference course. Each public overload casts
 * or builds the inputs, checks distances with DataVerifier, converts them with convNMToMeter,
 * traces begin and end, and passes radians and metres to a package-level Core method. The Core
 * methods get geodesic lengths, bearings and crossings from KSegment2D, and project points with
 * getPointAtDistanceAlongDirectionCore. Crossings are found by turning rays into long finite
 * segments and intersecting them, or by bisection along one segment. Manoeuvres first place the
 * reference bearing in a quadrant relative to the heading, and only then fit an arc.
 */
package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.direction.KBearingReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.enumeration.KCheckOnPointCircleReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KIntersectionRadialReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KIntersectionReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KManoeuvreReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KManoeuvreType;
import com.calnevel.cpr.comw.kinematics.enumeration.KTurnDirectionEnum;
import com.calnevel.cpr.comw.kinematics.enumeration.QuadrantEnum;
import com.calnevel.cpr.comw.kinematics.point.KFixReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KIntersectWithRadialDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KManoeuvreDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KCircleReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.ConstantValues;
import com.calnevel.cpr.comw.kinematics.utility.DataConverter;
import com.calnevel.cpr.comw.kinematics.utility.DataManager;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.NotAvailableValues;
import com.calnevel.cpr.comw.kinematics.utility.RangeLimit;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleReference;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.BearingReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;

/**
 * Both fields are assigned only in the constructors, so one instance keeps the same point and
 * bearing for every query made on it.
 */
class KFix implements KFixReadOnlyInterface {
	/**
	 * Built from the external interface in the first constructor, but held as the caller's own
	 * reference in the second; getPoint hands out this same reference.
	 */
	private KGeoPoint2D point;
	/**
	 * Heading of the fix; every Core call reads it in radians through getAngleRad.
	 */
	private KBearing directionAngle;

	/**
	 * Entry point for the external data types; a conversion or validation failure raises
	 * InvalidParameterException before the object exists.
	 */
	KFix(GeoPoint2DReadOnlyInterface pPoint, BearingReadOnlyInterface pDirectionAngle)
			throws InvalidParameterException {

		this.point = new KGeoPoint2D(pPoint);

		// Note: the second argument set to true requests validation
		this.directionAngle = new KBearing(pDirectionAngle, true);

	}
	
	/**
	 * Package-level constructor for callers that already hold a KGeoPoint2D; the raw angle is
	 * wrapped with a TRUE_NORTH reference, and KBearing may reject it with OutOfRangeException.
	 */
	KFix(KGeoPoint2D pPoint, double pDirectionAngle)
			throws OutOfRangeException {

		this.point = pPoint;

		this.directionAngle = new KBearing(pDirectionAngle, AngleReference.TRUE_NORTH);
	}
	

	/**
	 * Converts the external point and bearing into the kinematics types and then delegates;
	 * maxDistance is checked only in the overload it reaches.
	 */
	@Override
	public KIntersectWithRadialDataReadOnlyInterface intersectRadials(GeoPoint2DReadOnlyInterface refPoint,
			BearingReadOnlyInterface refDirection, double maxDistance) throws InvalidParameterException,
			InternalConstructionException {

		KIntersectWithRadialDataReadOnlyInterface result = null;
		// Conversion happens before debugBegin, so invalid coordinates or a failed bearing
		// validation throw before any trace output for this call.
		KGeoPoint2D referencePoint = new KGeoPoint2D(refPoint);
		// Note: the second argument set to true requests validation
		KBearing referenceAngle = new KBearing(refDirection, true);

		TraceAccess.getInstance().debugBegin(
				"COMW_FUNC_SRS_0395: intersectRadials(GeoPoint2DReadOnlyInterface, BearingReadOnlyInterface, double)");

		// The nested call writes its own begin and end trace around this one, so the trace shows
		// two nested levels for one request.
		result = this.intersectRadials(referencePoint, referenceAngle, maxDistance);

		TraceAccess.getInstance().debugEnd(
				"COMW_FUNC_SRS_0395: intersectRadials(GeoPoint2DReadOnlyInterface, BearingReadOnlyInterface, double)");

		return result;

	}

	/**
	 * refFix must really be a KFix, otherwise the casts raise ClassCastException; its point and
	 * heading define the reference radial.
	 */
	@Override
	public KIntersectWithRadialDataReadOnlyInterface intersectRadials(KFixReadOnlyInterface refFix, double maxDistance)
			throws InvalidParameterException, InternalConstructionException {

		KIntersectWithRadialDataReadOnlyInterface result = null;
		KGeoPoint2D referencePoint = ((KFix) refFix).getPoint();
		KBearingReadOnlyInterface referenceBearing = ((KFix) refFix).getDirection();

		TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0395: intersectRadials(KFixReadOnlyInterface, double)");

		result = this.intersectRadials(referencePoint, referenceBearing, maxDistance);

		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0395: intersectRadials(KFixReadOnlyInterface, double)");

		return result;

	}

	/**
	 * Shared path of all radial-intersection overloads. refPoint must be a KGeoPoint2D and
	 * refDirection a KBearing, because both are cast without a check.
	 */
	@Override
	public KIntersectWithRadialDataReadOnlyInterface intersectRadials(KGeoPoint2DReadOnlyInterface refPoint,
			KBearingReadOnlyInterface refDirection, double maxDistance) throws InvalidParameterException,
			InternalConstructionException {

		KIntersectWithRadialDataReadOnlyInterface result = null;
		double distance = 0.0;
		// Read before any validation, so a wrong bearing type fails here, ahead of the distance
		// checks.
		double referenceDirection = ((KBearing) refDirection).getAngleRad();

		TraceAccess.getInstance().debugBegin(
				"COMW_FUNC_SRS_0395: intersectRadials(GeoPoint2DReadOnlyInterface, BearingReadOnlyInterface, double)");

		TraceAccess.getInstance().debugIn("Fix: ", this);
		TraceAccess.getInstance().debugIn("Reference point: ", refPoint);
		TraceAccess.getInstance().debugIn("Reference angle: ", refDirection);

		// The sentinel is matched with zero tolerance. In that case the reference radial is
		// extended by the range-limit constant as it stands, with none of the conversion that the
		// other branch applies.
		if (DataManager.isEqualTo(maxDistance, NotAvailableValues.DISTANCE_NOT_AVAILABLE, 0.0)) {
			// Sentinel value: no maximum distance given
			distance = RangeLimit.MAX_GEO_DISTANCE_MT_VALUE;
		} else {
			// Any other value must pass the nautical-mile range check; otherwise a warning is
			// traced and no geometry is computed.
			if (!DataVerifier.isValidDistanceNM(maxDistance)) {

				// Managing Exception
				String msg = "Maximum distance is out of range.";

				TraceAccess.getInstance().warning(msg);

				throw new InvalidParameterException(msg);

			} else {

				// This converted value becomes the length of the reference radial inside the core,
				// so crossings farther along the reference radial are not reported.
				distance = DataConverter.convNMToMeter(maxDistance);
			}
		}

		// This fix is the initial ray and refPoint is the reference ray; the length of the fix's
		// own ray is set inside the core and does not depend on maxDistance.
		result = KFix.intersectRadialsCore(this.point, this.directionAngle.getAngleRad(), (KGeoPoint2D) refPoint,
				referenceDirection, distance);

		TraceAccess.getInstance().debugOut("KIntersectWithRadialData: ", result);
		TraceAccess.getInstance().debugEnd(
				"COMW_FUNC_SRS_0395: intersectRadials(GeoPoint2DReadOnlyInterface, BearingReadOnlyInterface, double)");

		return result;

	}

	/**
	 * Only adapts the centre type; the radius is checked by the overload it calls.
	 */
	@Override
	public KIntersectWithRadialDataReadOnlyInterface intersectCircleWithDirection(GeoPoint2DReadOnlyInterface centrePoint,
			double radius) throws InvalidParameterException, InternalConstructionException {

		KIntersectWithRadialDataReadOnlyInterface result = null;
		KGeoPoint2D referenceCentrePoint = new KGeoPoint2D(centrePoint);

		TraceAccess.getInstance()
				.debugBegin("COMW_FUNC_SRS_0394: intersectCircleWithDirection(GeoPoint2DReadOnlyInterface, double)");

		result = this.intersectCircleWithDirection(referenceCentrePoint, radius);

		TraceAccess.getInstance()
				.debugEnd("COMW_FUNC_SRS_0394: intersectCircleWithDirection(GeoPoint2DReadOnlyInterface, double)");

		return result;

	}

	/**
	 * Checks and converts the radius, then intersects this fix's ray with the circle around
	 * centre.
	 */
	@Override
	public KIntersectWithRadialDataReadOnlyInterface intersectCircleWithDirection(KGeoPoint2DReadOnlyInterface centre,
			double radius) throws InvalidParameterException, InternalConstructionException {

		KIntersectWithRadialDataReadOnlyInterface result = null;
		// centre must be a KGeoPoint2D; the cast fails otherwise.
		KGeoPoint2D referenceCentrePoint = (KGeoPoint2D) centre;
		double radiusMeter = 0.0;

		TraceAccess.getInstance()
				.debugBegin("COMW_FUNC_SRS_0394: intersectCircleWithDirection(KGeoPoint2DReadOnlyInterface, double)");
		TraceAccess.getInstance().debugIn("Fix: ", this);
		TraceAccess.getInstance().debugIn("Centre point: ", referenceCentrePoint);
		TraceAccess.getInstance().debugIn("Max distance: ", radius);

		// Check radius
		if (!DataVerifier.isValidDistanceNM(radius)) {

			// Managing Exception
			String msg = "Radius out of range.";

			TraceAccess.getInstance().warning(msg);

			throw new InvalidParameterException(msg);

		} else {

			radiusMeter = DataConverter.convNMToMeter(radius);

		}

		// Arguments go as centre, radius, start point, heading, which is the order the core
		// expects.
		result = this.intersectCircleWithDirectionCore(referenceCentrePoint, radiusMeter, this.point,
				this.directionAngle.getAngleRad());

		TraceAccess.getInstance().debugOut("KIntersectWithRadialData: ", result);
		TraceAccess.getInstance()
				.debugEnd("COMW_FUNC_SRS_0394: intersectCircleWithDirection(KGeoPoint2DReadOnlyInterface, double)");

		return result;

	}

	/**
	 * refCircle must be a KCircle for the centre cast. getRadius is passed unchanged into the
	 * overload that checks nautical miles, so the circle's radius is treated as a nautical-mile
	 * figure there.
	 */
	@Override
	public KIntersectWithRadialDataReadOnlyInterface intersectCircleWithDirection(KCircleReadOnlyInterface refCircle)
			throws InternalConstructionException, InvalidParameterException {

		KIntersectWithRadialDataReadOnlyInterface result = null;
		KGeoPoint2D referenceCentrePoint = ((KCircle) refCircle).getCentre();
		double radius = refCircle.getRadius();

		// Note: if needed the validation are done by called API
		TraceAccess.getInstance()
				.debugBegin("COMW_FUNC_SRS_0394: intersectCircleWithDirection(KCircleReadOnlyInterface)");

		result = this.intersectCircleWithDirection(referenceCentrePoint, radius);

		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0394: intersectCircleWithDirection(KCircleReadOnlyInterface)");

		return result;

	}

	/**
	 * Finds the turning circle that leaves this fix on its heading and joins the reference course
	 * through refPoint, with its radius limited to the range minDistance to maxDistance.
	 */
	@Override
	public KManoeuvreDataReadOnlyInterface findCentreRadiusFromHeadingCourse(GeoPoint2DReadOnlyInterface refPoint,
			BearingReadOnlyInterface refDirection, double minDistance, double maxDistance,
			KTurnDirectionEnum turnDirection, KManoeuvreType typeManoeuvre) throws InvalidParameterException, InternalConstructionException {

		KManoeuvreDataReadOnlyInterface result = null;
		KGeoPoint2D refPoint2D = new KGeoPoint2D(refPoint);
		// true requests validation of the reference bearing, as in the other adapters.
		KBearing refDirection2D = new KBearing(refDirection, true);
		double minimumDistance = 0.0;
		double maximumDistance = 0.0;

		TraceAccess.getInstance().debugBegin(
				"COMW_FUNC_SRS_0396: findCentreRadiusFromHeadingCourse(GeoPoint2DReadOnlyInterface, BearingReadOnlyInterface, double, double, KTurnDirectionEnum, KManoeuvreType)");

		TraceAccess.getInstance().debugIn("Fix: ", this);
		TraceAccess.getInstance().debugIn("Reference point: ", refPoint2D);
		TraceAccess.getInstance().debugIn("Reference direction: ", refDirection2D);
		TraceAccess.getInstance().debugIn("Min distance: ", minDistance);
		TraceAccess.getInstance().debugIn("Max distance: ", maxDistance);
		TraceAccess.getInstance().debugIn("Turn direction: ", turnDirection);
		TraceAccess.getInstance().debugIn("Manoeuvre type: ", typeManoeuvre);

		// Each bound is checked and converted on its own before the two are compared.
		if (!DataVerifier.isValidDistanceNM(minDistance)) {
			// Managing Exception
			String msg = "Distance out of range.";

			TraceAccess.getInstance().warning(msg);

			throw new InvalidParameterException(msg);

		} else {

			minimumDistance = DataConverter.convNMToMeter(minDistance);

		}

		if (!DataVerifier.isValidDistanceNM(maxDistance)) {
			// Managing Exception
			String msg = "Distance out of range.";

			TraceAccess.getInstance().warning(msg);

			throw new InvalidParameterException(msg);

		} else {

			maximumDistance = DataConverter.convNMToMeter(maxDistance);
		}

		// Compared after conversion and with zero tolerance, so equal bounds pass. For example min
		// 2 and max 1 raise the exception, while min 1 and max 1 continue.
		if (DataManager.isGreaterThan(minimumDistance, maximumDistance, 0.0)) {

			// Managing Exception
			String msg = "Minimum distance is greater than maximum distance.";

			TraceAccess.getInstance().warning(msg);

			throw new InvalidParameterException(msg);

		}

		// This fix supplies the start point and initial heading; the reference point and its
		// bearing supply the target course.
		result = this.findCentreRadiusFromHeadingCourseCore(this.point,
				this.directionAngle.getAngleRad(), refPoint2D, refDirection2D.getAngleRad(), minimumDistance,
				maximumDistance, turnDirection, typeManoeuvre);

		TraceAccess.getInstance().debugOut("KManoeuvreData: ", result);
		TraceAccess.getInstance().debugEnd(
				"COMW_FUNC_SRS_0396: findCentreRadiusFromHeadingCourse(GeoPoint2DReadOnlyInterface, BearingReadOnlyInterface, double, double, KTurnDirectionEnum, KManoeuvreType)");

		return result;
	}

	/**
	 * Same checks as the point-and-bearing overload, but takes the target course from another fix,
	 * which must be a KFix because of the casts.
	 */
	@Override
	public KManoeuvreDataReadOnlyInterface findCentreRadiusFromHeadingCourse(KFixReadOnlyInterface refFix, double minDistance,
			double maxDistance, KTurnDirectionEnum turnDirection, KManoeuvreType typeManoeuvre) throws InvalidParameterException, InternalConstructionException {

		KManoeuvreDataReadOnlyInterface result = null;
		double minimumDistance = 0.0;
		double maximumDistance = 0.0;

		TraceAccess.getInstance().debugBegin(
				"COMW_FUNC_SRS_0396: findCentreRadiusFromHeadingCourse(KFixReadOnlyInterface,double, double, KTurnDirectionEnum, KManoeuvreType)");

		TraceAccess.getInstance().debugIn("Fix: ", this);
		TraceAccess.getInstance().debugIn("Reference fix: ", refFix);
		TraceAccess.getInstance().debugIn("Min distance: ", minDistance);
		TraceAccess.getInstance().debugIn("Max distance: ", maxDistance);
		TraceAccess.getInstance().debugIn("Turn direction: ", turnDirection);
		TraceAccess.getInstance().debugIn("Manoeuvre type: ", typeManoeuvre);

		if (!DataVerifier.isValidDistanceNM(minDistance)) {
			// Managing Exception
			String msg = "Distance out of range.";

			TraceAccess.getInstance().warning(msg);

			throw new InvalidParameterException(msg);

		} else {

			minimumDistance = DataConverter.convNMToMeter(minDistance);

		}

		if (!DataVerifier.isValidDistanceNM(maxDistance)) {
			// Managing Exception
			String msg = "Distance out of range.";

			TraceAccess.getInstance().warning(msg);

			throw new InvalidParameterException(msg);

		} else {

			maximumDistance = DataConverter.convNMToMeter(maxDistance);
		}

		if (DataManager.isGreaterThan(minimumDistance, maximumDistance, 0.0)) {

			// Managing Exception
			String msg = "Minimum distance is greater than maximum distance.";

			TraceAccess.getInstance().warning(msg);

			throw new InvalidParameterException(msg);

		}

		// getDirectionAngle returns the same KBearing object that getDirection returns, only typed
		// as the concrete class.
		result = this.findCentreRadiusFromHeadingCourseCore(this.point,
				this.directionAngle.getAngleRad(), ((KFix) refFix).getPoint(),
				((KFix) refFix).getDirectionAngle().getAngleRad(), minimumDistance, maximumDistance, turnDirection,
				typeManoeuvre);

		TraceAccess.getInstance().debugOut("KManoeuvreData: ", result);
		TraceAccess.getInstance().debugEnd(
				"COMW_FUNC_SRS_0396: findCentreRadiusFromHeadingCourse(KFixReadOnlyInterface, double, double, KTurnDirectionEnum, KManoeuvreType)");

		return result;
	}

	/**
	 * Builds a circle of the given radius tangent to this fix's heading on the turn side, and
	 * finds where its tangent matches refDirection.
	 */
	@Override
	public KManoeuvreDataReadOnlyInterface courseToFinalDirection(double manoeuvreRadius, BearingReadOnlyInterface refDirection,
			KTurnDirectionEnum turnDirection) throws InvalidParameterException, InternalConstructionException {

		KManoeuvreDataReadOnlyInterface result = null;
		KBearing refDirection2D = new KBearing(refDirection, true);
		double minimumRadius = 0.0;

		TraceAccess.getInstance()
				.debugBegin("COMW_FUNC_SRS_0398: courseToFinalDirection(double, BearingReadOnlyInterface, KTurnDirectionEnum)");

		TraceAccess.getInstance().debugIn("Fix: ", this);
		TraceAccess.getInstance().debugIn("Manoeuvre radius: ", manoeuvreRadius);
		TraceAccess.getInstance().debugIn("Reference direction: ", refDirection);
		TraceAccess.getInstance().debugIn("Turn direction: ", turnDirection);

		if (!DataVerifier.isValidDistanceNM(manoeuvreRadius)) {

			// Managing Exception
			String msg = "Radius out of range.";

			TraceAccess.getInstance().warning(msg);

			throw new InvalidParameterException(msg);

		} else {

			// This one converted radius serves both as the distance from the fix to the circle
			// centre and as the circle's radius.
			minimumRadius = DataConverter.convNMToMeter(manoeuvreRadius);

		}

		result = this.courseToFinalDirectionCore(this.point, this.directionAngle.getAngleRad(),
				refDirection2D.getAngleRad(), minimumRadius, turnDirection);

		TraceAccess.getInstance().debugOut("KManoeuvreData: ", result);
		TraceAccess.getInstance()
				.debugEnd("COMW_FUNC_SRS_0398: courseToFinalDirection(double, BearingReadOnlyInterface, KTurnDirectionEnum)");

		return result;
	}
	

	/**
	 * Returns the held reference, not a copy; other KFix objects reach each other's points through
	 * it after a cast.
	 */
	public KGeoPoint2D getPoint() {
		return point;
	}

	/**
	 * Latitude comes from the point's radian value through convRadToMillisec, as an int.
	 */
	@Override
	public int getLatitude() {

		int result = 0;

		result = DataConverter.convRadToMillisec(this.point.getLatitudeRad());

		return result;
	}

	/**
	 * Same conversion as getLatitude, applied to longitude.
	 */
	@Override
	public int getLongitude() {

		int result = 0;

		result = DataConverter.convRadToMillisec(this.point.getLongitudeRad());

		return result;
	}

	/**
	 * Same object as getDirectionAngle, exposed through the read-only interface.
	 */
	@Override
	public KBearingReadOnlyInterface getDirection() {
		KBearingReadOnlyInterface result = null;

		result = this.directionAngle;

		return result;
	}

	/**
	 * Concrete-type accessor used where the core needs getAngleRad on another fix's bearing.
	 */
	public KBearing getDirectionAngle() {
		return this.directionAngle;
	}

	/**
	 * Multi-line dump that relies on the toString of the point and of the bearing; the bearing
	 * appears under the label " arc angle: ".
	 */
	@Override
	public String toString() {
		final StringBuilder result = new StringBuilder();
		final String NEW_LINE = "\n";

		result.append("  KFix {");
		result.append(NEW_LINE);
		result.append(this.point);
		result.append(NEW_LINE);

		result.append(" arc angle: ");
		result.append(NEW_LINE);
		result.append(this.directionAngle);

		result.append(NEW_LINE);
		result.append("  }");
		return result.toString();
	}

	/**
	 * Handles the degenerate geometry before the general crossing search. The fix may sit on the
	 * reference point, head straight at it, or head straight away from it. Only the remaining
	 * headings reach computeRadialsIntersection. In the first two cases the reference point itself
	 * is the answer, because it always lies on its own radial whatever refDirection is.
	 */
	static KIntersectWithRadialData intersectRadialsCore(KGeoPoint2D initialPoint, double initialDirection,
			KGeoPoint2D refPoint, double refDirection, double maxDistance) throws OutOfRangeException {

		KIntersectWithRadialData result = null;
		KGeodeticSegmentData segmRSData = null;
		KGeoPoint2D intersPoint = null;
		KIntersectionRadialReport intersReport = KIntersectionRadialReport.NO_INTERSECTION;
		double initSRBearing = 0.0;
		double finalRSBearing = 0.0;
		double distanceFromRef = 0;
		double distanceFromStart = 0;
		boolean toSkip = false;

		// Equality is whatever KGeoPoint2D.equals decides; on a match both distances are 0.
		if (initialPoint.equals(refPoint)) {

			// Special case 1
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0384: Fix equal to reference one.");

			intersPoint = refPoint;
			distanceFromRef = 0;
			distanceFromStart = 0;
			intersReport = KIntersectionRadialReport.INTERSECTION_OK;

		} else {

			// Coordinates are different

			segmRSData = KSegment2D.computeBasicDataCore(refPoint, initialPoint);

			// Adding PI reverses that final bearing into the direction from the fix back toward
			// the reference; for example a final bearing of 0.5 gives about 3.64, which
			// roundNormalization then normalises for comparison with the heading.
			initSRBearing = segmRSData.getFinalBearingAngle().getAngleRad() + Math.PI;
			initSRBearing = KBearing.roundNormalization(initSRBearing);

			finalRSBearing = segmRSData.getFinalBearingAngle().getAngleRad();

			// A heading on that back bearing passes through the reference point, so the crossing
			// is there at the full segment length from the fix.
			if (DataManager.isEqualTo(initialDirection, initSRBearing, 4.8481370029662685e-09)) {

				// Special case 2
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0384: Fix goes towards to reference one.");

				intersPoint = refPoint;
				distanceFromRef = 0;
				distanceFromStart = segmRSData.getLengthMeter();
				intersReport = KIntersectionRadialReport.INTERSECTION_OK;

			} else {

				// Special case 3: fix goes away from reference one, no intersection
				if (!DataManager.isEqualTo(initialDirection, finalRSBearing, 4.8481370029662685e-09)) {

					// The general case builds its own result, and toSkip stops the default
					// construction below from replacing it.
					result = computeRadialsIntersection(initialPoint, initialDirection, refPoint, refDirection,
							maxDistance);
					toSkip = true;
				}
			}
		}

		// When the heading points straight away from the reference, nothing sets toSkip and the
		// result keeps NO_INTERSECTION with a null point and zero distances.
		if (!toSkip) {
			result = new KIntersectWithRadialData(intersPoint, distanceFromRef, distanceFromStart, intersReport);
		}

		return result;
	}

	/**
	 * Turns both rays into finite geodesic segments and intersects them. The fix's ray reaches the
	 * range-limit distance and the reference ray reaches maxDistance. The switch then turns the
	 * segment report into a radial report, with distances marked not available when there is no
	 * crossing.
	 */
	private static KIntersectWithRadialData computeRadialsIntersection(KGeoPoint2D initialPoint,
			double initialDirection, KGeoPoint2D refPoint, double refDirection, double maxDistance)
			throws OutOfRangeException {

		KIntersectWithRadialData result = null;
		KIntersectionRadialReport intersReport = KIntersectionRadialReport.NO_INTERSECTION;
		KGeodeticSegmentData segmRQData = null;
		KGeodeticSegmentData segmSPData = null;
		KGeoIntersectionData intersData = null;
		KIntersectionItem intersItem = null;
		KGeoPoint2D intersPoint = null;
		KGeoPoint2D finalPoint = null;
		KGeoPoint2D refFinalPoint = null;
		double distanceFromRef = 0;
		double distanceFromStart = 0;

		// General case
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0385: Intersection algorithm is called.");

		// Both distances start at maxDistance, but each listed report overwrites them; only the
		// default branch leaves them unchanged.
		distanceFromRef = maxDistance;
		distanceFromStart = maxDistance;

		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0385: Step 1.");

		// Far point along the initial direction
		finalPoint = initialPoint.getPointAtDistanceAlongDirectionCore(initialDirection, RangeLimit.MAX_GEO_DISTANCE_MT_VALUE).getCalculatedPoint();

		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0385: Step 2.");

		// The reference segment stops at maxDistance, so crossings beyond that distance along the
		// reference radial are not found.
		refFinalPoint = refPoint.getPointAtDistanceAlongDirectionCore(refDirection, distanceFromRef)
				.getCalculatedPoint();

		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0385: Step 3.");

		segmSPData = KSegment2D.computeBasicDataCore(initialPoint, finalPoint);
		segmRQData = KSegment2D.computeBasicDataCore(refPoint, refFinalPoint);
		// The reference segment goes first and the fix's segment second, each with its precomputed
		// segment data.
		intersData = KSegment2D.getGeodeticIntersectionCore(refPoint, refFinalPoint, initialPoint, finalPoint,
				segmRQData, segmSPData);

		switch (intersData.getIntersectionReport()) {
		case NO_INTERSECTION:
		case UNDEFINED:

			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0385: Step 4.");

			distanceFromRef = NotAvailableValues.DISTANCE_NOT_AVAILABLE;
			distanceFromStart = NotAvailableValues.DISTANCE_NOT_AVAILABLE;
			break;
		case INTERSECTION_OK:
		case MORE_INTERSECTIONS:

			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0385: Step 5.");

			// Only the first listed crossing is used, including when MORE_INTERSECTIONS is
			// reported.
			intersItem = intersData.getIntersectionList().get(0);
			intersPoint = (KGeoPoint2D) intersItem.getIntersectionPoint2D();
			// The item's distance is stored as the distance from the start, while the distance
			// from the reference is measured again as a geodesic below.
			distanceFromStart = intersItem.getDistanceToIntersPoint();

			distanceFromRef = KSegment2D.computeBasicDataCore(refPoint, intersPoint).getLengthMeter();

			intersReport = KIntersectionRadialReport.INTERSECTION_OK;
			break;
		default:
			break;
		}

		result = new KIntersectWithRadialData(intersPoint, distanceFromRef, distanceFromStart, intersReport);

		return result;
	}

	/**
	 * Chooses a method by where the start point lies relative to the circle. If it is on the
	 * circle, the start is the answer. If it is outside, direct aim, aiming away, or projection
	 * then bisection decide. If it is inside, moving straight out or bisection toward a far point
	 * decide.
	 */
	KIntersectWithRadialData intersectCircleWithDirectionCore(KGeoPoint2D centreRefPoint, double radiusCircle,
			KGeoPoint2D startPoint, double refDirection) throws OutOfRangeException {

		KIntersectWithRadialData result = null;
		KGeoPoint2D intersPoint = null;
		KIntersectionRadialReport report = KIntersectionRadialReport.NO_INTERSECTION;
		KCheckOnPointCircleReport relativeToCircle = KCheckOnPointCircleReport.OUTSIDE_CIRCLE;
		KGeodeticSegmentData segmentDataRefVirt = null;
		KGeodeticSegmentData segmentDataP0C = null;
		KGeoPoint2D virtualPoint = null;
		KGeoPoint2D projPoint = null;
		boolean condition = false;
		boolean toSkip = false;
		// Output parameters of KSegment2D.getOrthogonalProjectionCore
		double[] distReferenceToProjPoint = new double[1];
		double[] distInitialToRefPoint = new double[1];
		double[] distFinalToRefPoint = new double[1];
		double[] distInitialToProjPoint = new double[1];

		double distanceFromRef = 0;
		double distanceFromStart = 0;
		double deltaAngle = 0;
		double endBearingCP0 = 0;
		double distanceRange = 0;

		// The initial bearing of this segment is the direction from the start to the centre, and
		// its length is the start-to-centre distance d.
		segmentDataP0C = KSegment2D.computeBasicDataCore(startPoint, centreRefPoint);

		// Classifies the start by comparing the radius with d.
		relativeToCircle = KCircle.checkPointInsideCircle(radiusCircle, segmentDataP0C.getLengthMeter());

		switch (relativeToCircle) {
		case ALONG_CIRCLE:

			// Special case 1
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0382: Fix belongs to circle.");

			// A start already on the circle is its own crossing, at distance 0.
			intersPoint = startPoint;
			distanceFromRef = 0;
			distanceFromStart = 0;
			report = KIntersectionRadialReport.INTERSECTION_OK;
			break;
		case OUTSIDE_CIRCLE:

			// Special case 2
			condition = DataManager.isEqualTo(segmentDataP0C.getInitialBearingAngle().getAngleRad(), refDirection,
					4.8481370029662685e-09);

			if (condition) {

				// Special Case 2.1
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0382: Fix goes towards to circle centre.");

				distanceFromRef = radiusCircle;

				distanceFromStart = segmentDataP0C.getLengthMeter() - radiusCircle;

				intersPoint = startPoint
						.getPointAtDistanceAlongDirectionCore(refDirection, distanceFromStart)
						.getCalculatedPoint();
				report = KIntersectionRadialReport.INTERSECTION_OK;

			} else {

				// Special Case 2.2
				deltaAngle = KBearing.computeMinAngleBetweenDirectionCore(
						segmentDataP0C.getInitialBearingAngle().getAngleRad(), refDirection,
						4.8481370029662685e-09);

				// At PI/2 or more the heading is abeam of the centre or points away from it, so an
				// outside start can never get nearer. The result keeps NO_INTERSECTION with a null
				// point.
				condition = DataManager.isGreaterEqualTo(Math.abs(deltaAngle), (Math.PI / 2), 4.8481370029662685e-09);

				if (condition) {

					// Special Case 2.3
					TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0382: Fix doesn't intersect circle.");

				} else {

					// General case: project the centre on a segment twice as long as the distance to the centre
					virtualPoint = startPoint.getPointAtDistanceAlongDirectionCore(refDirection,
							segmentDataP0C.getLengthMeter() * 2.0).getCalculatedPoint();

					// Segment data for the long segment, passed to the projection so that it does
					// not recompute it.
					segmentDataRefVirt = KSegment2D.computeBasicDataCore(startPoint, virtualPoint);
					
					// Projects the centre onto the heading segment; the projection is the nearest
					// point of the path to the centre.
					projPoint = KSegment2D.getOrthogonalProjectionCore(startPoint, virtualPoint, segmentDataRefVirt, centreRefPoint, distReferenceToProjPoint, distInitialToRefPoint, distFinalToRefPoint, distInitialToProjPoint).getProjPoint();

					// Classifies the projection by its distance from the centre, which decides
					// between tangent, crossing and miss.
					relativeToCircle = KCircle.checkPointInsideCircle(radiusCircle, distReferenceToProjPoint[0]);

					switch (relativeToCircle) {
					case ALONG_CIRCLE:
					    // A projection exactly on the circle means the path only touches it, so
					    // the projection is the single crossing.
					    intersPoint = projPoint;
					    distanceFromRef = radiusCircle;
					    distanceFromStart = distInitialToProjPoint[0];

						report = KIntersectionRadialReport.INTERSECTION_OK;

						break;
					case OUTSIDE_CIRCLE:
					case INSIDE_CIRCLE:

					    // If the projection is inside, the start (outside) and the projection
					    // bracket a crossing for the bisection. If it is outside, neither end is
					    // inside, so the bisection's precondition fails and NO_INTERSECTION comes
					    // back.
					    result = this.intersectCircleWithGeodetic(centreRefPoint, radiusCircle, startPoint, projPoint);
						toSkip = true;
						break;
					default:
						break;
					}

				}
			}
			break;
		case INSIDE_CIRCLE:

			// Special case 3
			endBearingCP0 = segmentDataP0C.getInitialBearingAngle().getAngleRad() + Math.PI;

			endBearingCP0 = KBearing.roundNormalization(endBearingCP0);

			condition = DataManager.isEqualTo(endBearingCP0, refDirection,
					4.8481370029662685e-09);

			// Moving straight outward, or starting at the centre, meets the circle at r − d; for
			// example r = 5000 and d = 2000 give 3000, and a start on the centre gives r.
			if (condition || centreRefPoint.equals(startPoint)) {

				// Special Case 3.1
				TraceAccess.getInstance().debugInternal(
						"COMW_FUNC_SRS_0382: Fix moves away from circle centre or fix is equal to circle centre.");

				distanceFromRef = radiusCircle;
				distanceFromStart = radiusCircle - segmentDataP0C.getLengthMeter();

				intersPoint = startPoint
						.getPointAtDistanceAlongDirectionCore(refDirection, distanceFromStart)
						.getCalculatedPoint();
				report = KIntersectionRadialReport.INTERSECTION_OK;

			} else {

				// Special Case 3.2
				distanceRange = (radiusCircle + segmentDataP0C.getLengthMeter()) * 2;
				virtualPoint = startPoint
						.getPointAtDistanceAlongDirectionCore(refDirection, distanceRange)
						.getCalculatedPoint();

				result = this.intersectCircleWithGeodetic(centreRefPoint, radiusCircle, startPoint, virtualPoint);
				toSkip = true;
			}
			break;
		default:
			break;
		}

		if (!toSkip) {
			result = new KIntersectWithRadialData(intersPoint, distanceFromRef, distanceFromStart, report);
		}

		return result;
	}

	/**
	 * Bisection for the point where a geodesic segment crosses the circle. It needs one end
	 * strictly inside and the other strictly outside; any other pair, including an end on the
	 * circle, returns NO_INTERSECTION with a null point. The step halves each round, and only the
	 * near end moves forward. The loop stops when a trial point falls on the circle, or when
	 * MAX_NUM_ITERATION rounds run out.
	 */
	KIntersectWithRadialData intersectCircleWithGeodetic(KGeoPoint2D centrePoint, double radiusCircle,
			KGeoPoint2D initialPointSegment, KGeoPoint2D finalPointSegment) throws OutOfRangeException {

		KIntersectWithRadialData result = null;
		KGeodeticSegmentData segmentData = null;
		KGeoPoint2D intersPoint = null;
		KPointAtDistanceData pointDataP0PX = null;
		KIntersectionRadialReport report = KIntersectionRadialReport.NO_INTERSECTION;
		KCheckOnPointCircleReport p0Pos = KCheckOnPointCircleReport.OUTSIDE_CIRCLE;
		KCheckOnPointCircleReport pxPos = KCheckOnPointCircleReport.OUTSIDE_CIRCLE;
		KCheckOnPointCircleReport p1Pos = KCheckOnPointCircleReport.OUTSIDE_CIRCLE;
		double distanceFromRef = 0;
		double distanceFromStart = 0;
		double distP0P1 = 0;
		double distCP0 = 0;
		double distCP1 = 0;
		double finalBearingP0PX = 0;
		double refBearing = 0;
		int index = 0;
		KGeoPoint2D pX = null;

		KGeodeticSegmentData segmentCPx = null;

		KGeoPoint2D currentStart = initialPointSegment;

		KGeoPoint2D currentEnd = finalPointSegment;
		KGeoPoint2D centre = centrePoint;

		// Only the length and initial bearing of the whole segment are used; later points are
		// projected from the moving start.
		segmentData = KSegment2D.computeBasicDataCore(currentStart, currentEnd);

		distCP0 = (KSegment2D.computeBasicDataCore(centre, currentStart)).getLengthMeter();
		distCP1 = (KSegment2D.computeBasicDataCore(centre, currentEnd)).getLengthMeter();

		p0Pos = KCircle.checkPointInsideCircle(radiusCircle, distCP0);
		p1Pos = KCircle.checkPointInsideCircle(radiusCircle, distCP1);

		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0383: Intersection algorithm is called.");

		// The precondition: one end outside and the other inside, in either order.
		if ((p0Pos == KCheckOnPointCircleReport.OUTSIDE_CIRCLE)
				&& (p1Pos == KCheckOnPointCircleReport.INSIDE_CIRCLE) ||

				(p0Pos == KCheckOnPointCircleReport.INSIDE_CIRCLE)
						&& (p1Pos == KCheckOnPointCircleReport.OUTSIDE_CIRCLE)) {

			// Algorithm hypothesis verified

			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0383: Step 1.");

			distP0P1 = segmentData.getLengthMeter();

			refBearing = segmentData.getInitialBearingAngle().getAngleRad();

			// Bisection along the segment
			for (index = 0; index < ConstantValues.MAX_NUM_ITERATION; index++) {

				// Halving before projecting means the first trial point is the midpoint of the
				// segment.
				distP0P1 = distP0P1 / 2.0;

				// Each trial point is projected from the current start, not from the original one,
				// so the distance travelled is built up in the running total.
				pointDataP0PX = currentStart.getPointAtDistanceAlongDirectionCore(refBearing, distP0P1);

				pX = pointDataP0PX.getCalculatedPoint();
				finalBearingP0PX = pointDataP0PX.getFinalDirection().getAngleRad();

				segmentCPx = KSegment2D.computeBasicDataCore(centre, pX);

				pxPos = KCircle.checkPointInsideCircle(radiusCircle, segmentCPx.getLengthMeter());

				// Trial point on the start's side: the start moves to it, takes the final
				// direction there as the new bearing (a geodesic bearing changes along the way),
				// and the step is added to the running distance.
				if (pxPos.equals(p0Pos)) {

					currentStart = pX;
					refBearing = finalBearingP0PX;
					distanceFromStart += distP0P1;
				} else

				if (pxPos.equals(p1Pos)) {
					// Trial point on the far side: only the step halving matters for the next
					// round, so the start stays where it is.
					currentEnd = pX;
				}

				// Example: segment 8000 with the crossing at 5000. The trial at 4000 is on the
				// start's side, so the start moves (4000). The trial at 6000 is on the far side.
				// The trial at 5000 is on the circle, giving 4000 + 1000 = 5000.
				if (pxPos == KCheckOnPointCircleReport.ALONG_CIRCLE) {

					// Step 2
					TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0383: Step 2.");

					intersPoint = pX;
					distanceFromStart += distP0P1;
					distanceFromRef = radiusCircle;

					// Iteration is terminated
					report = KIntersectionRadialReport.INTERSECTION_OK;
					break;
				}
			}

			TraceAccess.getInstance().debugInternal(
					"intersectCircleWithGeodetic(): " + (index + 1) + " number of iteration.");
		}

		// NO_INTERSECTION here covers both a failed precondition and running out of iterations
		// without landing on the circle.
		if (report == KIntersectionRadialReport.NO_INTERSECTION) {

			// Special case 1 or 2
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0383: Step 3.");

		} else {

			// Step 4
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0383: Step 4.");
		}

		result = new KIntersectWithRadialData(intersPoint, distanceFromRef, distanceFromStart, report);

		return result;
	}

	/**
	 * Screens the inputs for geometry where no single tangent arc can join the heading to the
	 * final course. Then it either answers the coincident-point case directly or hands off to
	 * computeManoeuvreData. Every rejected case returns a null circle with refPoint and
	 * INVALID_MANOEUVRE.
	 */
	KManoeuvreData findCentreRadiusFromHeadingCourseCore(KGeoPoint2D startPoint, double initialHeading,
			KGeoPoint2D refPoint, double finalCourse, double minDistance, double maxDistance,
			KTurnDirectionEnum turnDirection, KManoeuvreType typeManoeuvre) throws InternalConstructionException {

		KManoeuvreData result = null;
		KGeodeticSegmentData segmDataSE = null;
		KCircle circle = null;
		KGeoPoint2D centre = null;

		double initialBearingPredicted = 0.0;
		double initialBearing = 0.0;
		double finalBearing = 0.0;
		double oppositeFinalBearing = 0.0;
		boolean toSkip = false;

		// compute global algorithm data
		segmDataSE = KSegment2D.computeBasicDataCore(startPoint, refPoint);

		initialBearing = segmDataSE.getInitialBearingAngle().getAngleRad();
		finalBearing = segmDataSE.getFinalBearingAngle().getAngleRad();

		oppositeFinalBearing = finalBearing + Math.PI;

		oppositeFinalBearing = KBearing.roundNormalization(oppositeFinalBearing);

		if (!startPoint.equals(refPoint)) {

			// Heading straight at the reference point means no turn is needed to reach it, so no
			// arc is produced.
			if (DataManager.isEqualTo(initialHeading, initialBearing, 4.8481370029662685e-09)) {

				// Special case 1
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0386: Special case 1.");

				toSkip = true;
				result = new KManoeuvreData(circle, refPoint, KManoeuvreReport.INVALID_MANOEUVRE);

			} else {

				// A final course along the start-to-reference line at the reference point, or
				// exactly opposite to it below, puts both lines on one great circle, and no
				// tangent arc joins them.
				if (DataManager.isEqualTo(finalCourse, finalBearing, 4.8481370029662685e-09)) {

					// Special case 2
					TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0386: Special case 2.");

					toSkip = true;
					result = new KManoeuvreData(circle, refPoint, KManoeuvreReport.INVALID_MANOEUVRE);

				} else {

					if (DataManager.isEqualTo(finalCourse, oppositeFinalBearing, 4.8481370029662685e-09)) {

						// Special case 3
						TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0386: Special case 3.");

						toSkip = true;
						result = new KManoeuvreData(circle, refPoint, KManoeuvreReport.INVALID_MANOEUVRE);

					}
				}
			}
		} else {

			// startPoint == refPoint

			if (!DataManager.isEqualTo(initialHeading, finalCourse, 4.8481370029662685e-09)) {

				// Special case 4

				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0386: Special case 4.");

				toSkip = true;

				result = new KManoeuvreData(circle, refPoint, KManoeuvreReport.INVALID_MANOEUVRE);

			} else {

				// Special case 5
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0386: Special case 5.");

				// The centre lies abeam on the turn side: heading + PI/2 for clockwise, heading −
				// PI/2 for counterclockwise; for heading 0 clockwise the centre bearing is PI/2.
				switch (turnDirection) {
				case CLOCKWISE:
					initialBearingPredicted = initialHeading + (Math.PI / 2);
					break;
				case COUNTERCLOCKWISE:
					initialBearingPredicted = initialHeading - (Math.PI / 2);
					break;
				default:
					break;
				}

				// Direction from start point to circle centre
				initialBearingPredicted = KBearing.roundNormalization(initialBearingPredicted);

				// Heading and course already agree here, so the smallest allowed radius is used
				// and the arc has zero length at refPoint.
				centre = startPoint.getPointAtDistanceAlongDirectionCore(initialBearingPredicted, minDistance)
						.getCalculatedPoint();

				circle = new KCircle(centre, minDistance);

				toSkip = true;

				result = new KManoeuvreData(circle, refPoint, KManoeuvreReport.VALID_MANOEUVRE);
			}
		}

		if (!toSkip) {

			// General case
			result = computeManoeuvreData(startPoint, initialHeading, refPoint, finalCourse, minDistance, maxDistance,
					turnDirection, typeManoeuvre);
		}

		return result;
	}

	/**
	 * General manoeuvre. The bearing to the reference is placed in a quadrant relative to the
	 * heading, and the final course is checked against the valid sector. The crossing X of the
	 * heading line and the course line is found. The junction point E1 is placed on the course
	 * line as far from X as the start is. The arc through start and E1 is then kept only if its
	 * radius is within the bounds.
	 */
	private KManoeuvreData computeManoeuvreData(KGeoPoint2D startPoint, double initialHeading,
			KGeoPoint2D refPoint, double finalCourse, double minDistance, double maxDistance,
			KTurnDirectionEnum turnDirection, KManoeuvreType typeManoeuvre)
			throws InternalConstructionException {

		KManoeuvreData result = null;
		KGeodeticSegmentData segmDataSE = null;
		KGeoIntersectionData intersData = null;
		KGeoPoint2D pointX = null;
		KGeoPoint2D pointE1 = null;
		KCircle circle = null;
		KArcOfCircle arc = null;

		QuadrantEnum quadrant = QuadrantEnum.FOURTH_QUADRANT;
		KManoeuvreReport report = KManoeuvreReport.INVALID_MANOEUVRE;
		boolean toSkip = false;
		double bearingToE1 = 0.0;
		double distanceXT0 = 0.0;
		double initialBearingXT1 = 0;
		double initialBearing = 0.0;
		double finalBearing = 0.0;
		double arcAngle = 0.0;
		// Manoeuvre sector amplitude
		double[] amplitudeSector = new double[1];
		boolean[] isXBeforeS = new boolean[1];
		KManoeuvreType manoeuvreType = KManoeuvreType.NOT_REDEFINED;

		if (manoeuvreType == KManoeuvreType.NOT_REDEFINED) {
			manoeuvreType = typeManoeuvre;
		}

		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0387: Manoeuvre algorithm is called.");

		segmDataSE = KSegment2D.computeBasicDataCore(startPoint, refPoint);

		initialBearing = segmDataSE.getInitialBearingAngle().getAngleRad();
		finalBearing = segmDataSE.getFinalBearingAngle().getAngleRad();

		// search quadrant
		quadrant = searchQuadrant(initialHeading, initialBearing, amplitudeSector);

		// valid, invalid or adjusted manoeuvre
		report = checkBelongValidSector(initialHeading, finalBearing, finalCourse, turnDirection, amplitudeSector[0],
				quadrant);

		// ADJUSTED_MANOEUVRE is rejected here in the same way as an invalid one.
		if (report != KManoeuvreReport.VALID_MANOEUVRE) {

			toSkip = true;
			result = new KManoeuvreData(circle, refPoint, KManoeuvreReport.INVALID_MANOEUVRE);

		} else {

			// isXBeforeS[0] is set by the call and tells whether X lies behind the start along the
			// heading.
			intersData = computeIntersectionEfirst(initialHeading, finalCourse, startPoint, refPoint, isXBeforeS);
			if (intersData.getIntersectionReport() == KIntersectionReport.NO_INTERSECTION) {
				// there is no intersection between XS and XE
				toSkip = true;

				result = new KManoeuvreData(circle, refPoint, KManoeuvreReport.INVALID_MANOEUVRE);

			} else {

				// Note: info on X point
				pointX = (KGeoPoint2D) intersData.getIntersectionList().get(0)
						.getIntersectionPoint2D();
				// The two tangent segments from an outside point to a circle have equal length, so
				// the distance from X to the start is also the distance from X to E1.
				distanceXT0 = KSegment2D.computeBasicDataCore(pointX, startPoint).getLengthMeter();
				initialBearingXT1 = KSegment2D.computeBasicDataCore(pointX, refPoint).getInitialBearingAngle()
						.getAngleRad();

				// Only VALID_MANOEUVRE can reach this switch, because every other report left
				// through the branch above.
				switch (report) {
				case VALID_MANOEUVRE:

					// For these quadrant and turn pairs, with X behind the start, E1 is placed on
					// the opposite side of X from the reference point.
					if (isXBeforeS[0] && (((quadrant == QuadrantEnum.FIRST_QUADRANT)
							|| (quadrant == QuadrantEnum.SECOND_QUADRANT)) && (turnDirection == KTurnDirectionEnum.CLOCKWISE)
							|| ((quadrant == QuadrantEnum.THIRD_QUADRANT) || (quadrant == QuadrantEnum.FOURTH_QUADRANT))
									&& (turnDirection == KTurnDirectionEnum.COUNTERCLOCKWISE))) {

						// Correction for those particular quadrants
						bearingToE1 = initialBearingXT1 + Math.PI;
						bearingToE1 = KBearing.roundNormalization(bearingToE1);
					} else {
						bearingToE1 = initialBearingXT1;
					}

					TraceAccess.getInstance().debugInternal(
							"COMW_FUNC_SRS_0388: Calculation on point of junction.");

					pointE1 = pointX.getPointAtDistanceAlongDirectionCore(bearingToE1, distanceXT0)
							.getCalculatedPoint();
					break;
				default:
					break;
				}

				// Bearing of the chord from the start to E1, turned by computeDeltaAngle into a
				// signed angle from the heading; KArcOfCircle builds the arc from this angle and
				// the two end points.
				arcAngle = KSegment2D.computeBasicDataCore(startPoint, pointE1).getInitialBearingAngle().getAngleRad();
				arcAngle = KBearing.computeDeltaAngle(initialHeading, arcAngle);

				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0389: Compute centre and radius of arc.");

				arc = new KArcOfCircle(startPoint, arcAngle, pointE1);
				circle = arc.getCircle();

				// Radius bounds use zero tolerance. An arc outside them is still returned, but
				// with refPoint and INVALID_MANOEUVRE.
				if (DataManager.isLessThan(circle.getRadiusMeter(), minDistance, 0.0)
						|| DataManager.isGreaterThan(circle.getRadiusMeter(), maxDistance, 0.0)) {

					toSkip = true;
					result = new KManoeuvreData(circle, refPoint, KManoeuvreReport.INVALID_MANOEUVRE);
				}
			}
		}

		if (!toSkip) {
			result = new KManoeuvreData(circle, pointE1, report);
		}

		return result;
	}

	/**
	 * Steps a 90-degree window round from the heading, through heading + PI/2, + PI and + 3PI/2.
	 * Each step tests the signs of computeDeltaAngle against the window's two edges. The first
	 * window that matches names the quadrant, and the last one is the fallback. amplitudeSector[0]
	 * gets the absolute offset; for the third and second quadrants PI/2 is added to it.
	 */
	private QuadrantEnum searchQuadrant(double initialHeading, double initialBearing, double[] amplitudeSector) {

		QuadrantEnum result = QuadrantEnum.FOURTH_QUADRANT;
		double alfa = 0.0;
		double beta = 0.0;
		double initialHeading_90 = 0.0;
		double initialHeading_180 = 0.0;
		double initialHeading_270 = 0.0;

		initialHeading_90 = initialHeading + (Math.PI / 2);
		initialHeading_90 = KBearing.roundNormalization(initialHeading_90);

		initialHeading_180 = initialHeading + Math.PI;
		initialHeading_180 = KBearing.roundNormalization(initialHeading_180);

		initialHeading_270 = initialHeading + Math.PI + (Math.PI / 2);
		initialHeading_270 = KBearing.roundNormalization(initialHeading_270);

		// alfa and beta are the signed offsets of the bearing from the two edges of the current
		// window; each later step reuses the old beta as its new alfa.
		alfa = KBearing.computeDeltaAngle(initialHeading, initialBearing);
		beta = KBearing.computeDeltaAngle(initialHeading_90, initialBearing);

		if ((DataManager.isLessEqualTo(alfa, 0, 0.0))
				&& DataManager.isGreaterThan(beta, 0, 0.0)) {

			result = QuadrantEnum.FOURTH_QUADRANT;
			amplitudeSector[0] = Math.abs(alfa);

		} else {

			alfa = beta;
			beta = KBearing.computeDeltaAngle(initialHeading_180, initialBearing);

			if ((DataManager.isLessEqualTo(alfa, 0, 0.0))
					&& DataManager.isGreaterThan(beta, 0, 0.0)) {

				result = QuadrantEnum.THIRD_QUADRANT;
				amplitudeSector[0] = Math.abs(alfa) + (Math.PI / 2);

			} else {

				alfa = beta;
				beta = KBearing.computeDeltaAngle(initialHeading_270, initialBearing);

				if ((DataManager.isLessEqualTo(alfa, 0, 0.0))
						&& DataManager.isGreaterThan(beta, 0, 0.0)) {

					result = QuadrantEnum.SECOND_QUADRANT;
					amplitudeSector[0] = Math.abs(beta) + (Math.PI / 2);

				} else {

					alfa = beta;
					beta = KBearing.computeDeltaAngle(initialHeading, initialBearing);

					// No earlier window matched, so the first quadrant is assumed and the
					// amplitude is the plain offset from the heading.
					result = QuadrantEnum.FIRST_QUADRANT;
					amplitudeSector[0] = Math.abs(beta);
				}
			}
		}

		return result;
	}

	/**
	 * Decides whether the final course can be flown with the requested turn. It is VALID inside
	 * the sector from finalBearing across amplitudeSector in the turn direction. It is INVALID
	 * inside the invalid sector for this quadrant and turn. It is ADJUSTED otherwise. Both sector
	 * tests go through KArcOfCircle.checkAzimuthInsideSector with the turn direction.
	 */
	private KManoeuvreReport checkBelongValidSector(double initialHeading, double finalBearing,
			double finalCourse, KTurnDirectionEnum turnDirection, double amplitudeSector, QuadrantEnum quadrant) {

		KManoeuvreReport result = KManoeuvreReport.INVALID_MANOEUVRE;
		double rotationSign = 0;
		double minValidManoeuvre = 0;
		double maxValidManoeuvre = 0;
		double minAngleToADJM1 = 0;
		double maxAngleToADJM1 = 0;
		double minAngleToADJM2 = 0;
		double maxAngleToADJM2 = 0;
		double minAngleToADJM3 = 0;
		double maxAngleToADJM3 = 0;
		double minInvalidManoeuvre = 0;
		double maxInvalidManoeuvre = 0;
		boolean isInsideValidSector = false;
		boolean isInsideInvalidSector = false;

		// Clockwise widens the sector by adding the amplitude, counterclockwise by subtracting it.
		switch (turnDirection) {
		case CLOCKWISE:
			rotationSign = 1.0;
			break;
		case COUNTERCLOCKWISE:
			rotationSign = -1.0;
			break;
		default:
			break;
		}

		minValidManoeuvre = finalBearing;
		// Example: finalBearing 1.0 and amplitude 0.5 give 1.0 to 1.5 clockwise, and 1.0 to 0.5
		// counterclockwise.
		maxValidManoeuvre = finalBearing + (rotationSign * amplitudeSector);

		maxValidManoeuvre = KBearing.roundNormalization(maxValidManoeuvre);

		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0387: Step 1.");

		if ((quadrant == QuadrantEnum.FOURTH_QUADRANT) && (turnDirection == KTurnDirectionEnum.CLOCKWISE)
				|| (quadrant == QuadrantEnum.FIRST_QUADRANT)
						&& (turnDirection == KTurnDirectionEnum.COUNTERCLOCKWISE)) {

			// 1st case
			minAngleToADJM1 = maxValidManoeuvre;
			maxAngleToADJM1 = initialHeading + Math.PI;
			maxAngleToADJM1 = KBearing.roundNormalization(maxAngleToADJM1);

			minAngleToADJM2 = maxAngleToADJM1;
			maxAngleToADJM2 = minValidManoeuvre + Math.PI;
			maxAngleToADJM2 = KBearing.roundNormalization(maxAngleToADJM2);

			minAngleToADJM3 = maxAngleToADJM2;
			maxAngleToADJM3 = initialHeading - (rotationSign * amplitudeSector);
			maxAngleToADJM3 = KBearing.roundNormalization(maxAngleToADJM3);

			// 2nd case
			minInvalidManoeuvre = maxAngleToADJM3;
			maxInvalidManoeuvre = minValidManoeuvre;

		} else if ((quadrant == QuadrantEnum.THIRD_QUADRANT) && (turnDirection == KTurnDirectionEnum.CLOCKWISE)
				|| (quadrant == QuadrantEnum.SECOND_QUADRANT)
						&& (turnDirection == KTurnDirectionEnum.COUNTERCLOCKWISE)) {

			// 1st case
			minAngleToADJM1 = maxValidManoeuvre;
			maxAngleToADJM1 = minValidManoeuvre + Math.PI;
			maxAngleToADJM1 = KBearing.roundNormalization(maxAngleToADJM1);

			// In this pair the invalid sector runs from the reverse of finalBearing back to
			// finalBearing.
			minInvalidManoeuvre = maxAngleToADJM1;
			maxInvalidManoeuvre = minValidManoeuvre;

		} else if ((quadrant == QuadrantEnum.SECOND_QUADRANT) && (turnDirection == KTurnDirectionEnum.CLOCKWISE)
				|| (quadrant == QuadrantEnum.THIRD_QUADRANT)
						&& (turnDirection == KTurnDirectionEnum.COUNTERCLOCKWISE)) {

			// 1st case
			minInvalidManoeuvre = maxValidManoeuvre;
			maxInvalidManoeuvre = minValidManoeuvre;
		}

		// final direction belongs to valid sector?
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0387: Step 2.");

		// The valid sector is tested first, so a course on a shared edge counts as valid.
		isInsideValidSector = KArcOfCircle.checkAzimuthInsideSector(minValidManoeuvre, maxValidManoeuvre, finalCourse,
				turnDirection);

		if (isInsideValidSector) {

			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0387: Valid Manoeuvre Sector.");

			result = KManoeuvreReport.VALID_MANOEUVRE;

		} else {

			// final direction belongs to invalid sector?
			isInsideInvalidSector = KArcOfCircle.checkAzimuthInsideSector(minInvalidManoeuvre, maxInvalidManoeuvre,
					finalCourse, turnDirection);

			if (isInsideInvalidSector) {

				// Not valid manoeuvre sector
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0387: Invalid Manoeuvre Sector.");

				result = KManoeuvreReport.INVALID_MANOEUVRE;

			} else {

				// Adjusted manoeuvre sector
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0387: Adjusted Manoeuvre Sector.");

				result = KManoeuvreReport.ADJUSTED_MANOEUVRE;

				minAngleToADJM1 = minAngleToADJM2;
				minAngleToADJM2 = minAngleToADJM3;
				minAngleToADJM3 = minAngleToADJM1;
			}
		}

		return result;
	}

	/**
	 * Finds X, the crossing of the heading line through the start and the course line through the
	 * reference point. It tries four pairs of directions: heading forward with course reversed,
	 * both reversed, heading reversed with course forward, then both forward. Each ray is a
	 * segment of range-limit length.
	 */
	private KGeoIntersectionData computeIntersectionEfirst(double initialHeading, double finalCourse,
			KGeoPoint2D startPoint, KGeoPoint2D refPoint, boolean[] isXBeforeS) throws OutOfRangeException {

		KGeoIntersectionData result = null;
		KGeodeticSegmentData segmentDataV0V1 = null;
		KGeodeticSegmentData segmentDataP0P1 = null;
		KGeoPoint2D pointSX = null;
		KGeoPoint2D pointEX = null;

		int zero = 0;

		int one = 1;

		int two = 2;

		int three = 3;

		int four = 4;

		int index = 0;
		double initialHeading_180 = 0.0;
		double finalCourse_180 = 0.0;
		double[] initBearingS = new double[four];
		double[] initBearingE = new double[four];
		// isBefore is true exactly for the pairs that use the reversed heading, where X lies
		// behind the start.
		boolean[] isBefore = new boolean[four];

		// list initialisations
		isBefore[zero] = false;
		isBefore[one] = true;
		isBefore[two] = true;
		isBefore[three] = false;

		initialHeading_180 = initialHeading + Math.PI;
		initialHeading_180 = KBearing.roundNormalization(initialHeading_180);

		finalCourse_180 = finalCourse + Math.PI;
		finalCourse_180 = KBearing.roundNormalization(finalCourse_180);

		initBearingS[zero] = initialHeading;
		initBearingS[one] = initialHeading_180;
		initBearingS[two] = initialHeading_180;
		initBearingS[three] = initialHeading;

		initBearingE[zero] = finalCourse_180;
		initBearingE[one] = finalCourse_180;
		initBearingE[two] = finalCourse;
		initBearingE[three] = finalCourse;

		// check intersection between the two sector segments
		for (index = 0; index < isBefore.length; index++) {

			pointSX = startPoint.getPointAtDistanceAlongDirectionCore(initBearingS[index], RangeLimit.MAX_GEO_DISTANCE_MT_VALUE)
					.getCalculatedPoint();
			pointEX = refPoint.getPointAtDistanceAlongDirectionCore(initBearingE[index], RangeLimit.MAX_GEO_DISTANCE_MT_VALUE)
					.getCalculatedPoint();

			segmentDataV0V1 = KSegment2D.computeBasicDataCore(startPoint, pointSX);

			segmentDataP0P1 = KSegment2D.computeBasicDataCore(refPoint, pointEX);

			result = KSegment2D.getGeodeticIntersectionCore(startPoint, pointSX, refPoint, pointEX, segmentDataV0V1,
					segmentDataP0P1);

			// The first pair with any report other than NO_INTERSECTION wins. If none wins, the
			// last result is returned and isXBeforeS keeps its earlier value.
			if (result.getIntersectionReport() != KIntersectionReport.NO_INTERSECTION) {
				isXBeforeS[0] = isBefore[index];
				break;
			}
		}

		return result;
	}

	/**
	 * Looks for the point on the circle where the tangent direction equals the final course. It
	 * starts from an estimate, the bearing from the centre to the start turned by the manoeuvre
	 * angle, and bisects a window of one degree either side. The point from the last round is
	 * returned as VALID_MANOEUVRE, whether or not the perpendicular test was met.
	 */
	private KManoeuvreData refinedAngularSector(double initialHeading, double minRadius, double finalCourse,
			double initialBearingCS, KTurnDirectionEnum turnDirection, KCircle circle)
			throws OutOfRangeException {

		KManoeuvreData result = null;
		int index = 0;
		KPointAtDistanceData pointData = null;
		KGeoPoint2D tangentPoint = null;
		KGeoPoint2D centre = circle.getCentre();
		double manouevreAngle = 0.0;
		double initialAzimuth = 0.0;
		double finalAzimuth = 0.0;
		double estimatedAzimuth = 0.0;
		double deltaAzimuth = 0.0;

		double computedAzimuth = 0.0;
		double diffAzimuth = 0.0;

		// The manoeuvre angle is measured from heading to course in the increasing direction;
		// heading 5.0 and course 1.0 give 2PI − 4, about 2.283.
		if (DataManager.isGreaterEqualTo(finalCourse, initialHeading, 4.8481370029662685e-09)) {

			manouevreAngle = finalCourse - initialHeading;
		} else {

			manouevreAngle = (2 * Math.PI) - Math.abs(finalCourse - initialHeading);
		}

		// Initialisations: search window of one degree around the estimate
		initialBearingCS = KBearing.roundNormalization(initialBearingCS);

		initialAzimuth = initialBearingCS + manouevreAngle - ((1.0 * Math.PI) / 180);
		initialAzimuth = KBearing.roundNormalization(initialAzimuth);

		finalAzimuth = initialBearingCS + manouevreAngle + ((1.0 * Math.PI) / 180);
		finalAzimuth = KBearing.roundNormalization(finalAzimuth);

		// Bisection for azimuth
		for (index = 0; index < ConstantValues.MAX_NUM_ITERATION; index++) {

			// The window's midpoint is found from its start plus half the absolute span, which
			// keeps working when the window wraps past zero after normalisation.
			deltaAzimuth = Math.abs(KBearing.computeDeltaAngle(initialAzimuth, finalAzimuth));
			estimatedAzimuth = initialAzimuth + (deltaAzimuth / 2);
			estimatedAzimuth = KBearing.roundNormalization(estimatedAzimuth);

			pointData = centre.getPointAtDistanceAlongDirectionCore(estimatedAzimuth, minRadius);

			tangentPoint = pointData.getCalculatedPoint();

			// The final direction of the radius path at the trial point; the tangent there is
			// perpendicular to it.
			computedAzimuth = pointData.getFinalDirection().getAngleRad();

			diffAzimuth = Math.abs(KBearing.computeDeltaAngle(finalCourse, computedAzimuth));

			// A difference of PI/2 means the final course is tangent to the circle at this point.
			if (DataManager.isEqualTo(diffAzimuth, (Math.PI / 2), 4.8481370029662685e-09)) {

				// Solution found
				break;

			} else {

				// The turn direction decides which side of PI/2 is too far: clockwise with less
				// than PI/2, or counterclockwise with more, pulls the window's end back to the
				// midpoint.
				if (DataManager.isLessThan(diffAzimuth, (Math.PI / 2), 0.0)
						&& (turnDirection == KTurnDirectionEnum.CLOCKWISE)
						|| DataManager.isGreaterThan(diffAzimuth, (Math.PI / 2), 0.0)
								&& (turnDirection == KTurnDirectionEnum.COUNTERCLOCKWISE)) {

					// Reduce azimuth second branch
					finalAzimuth = estimatedAzimuth;
					finalAzimuth = KBearing.roundNormalization(finalAzimuth);

					continue;
				}

				// The mirror cases move the window's start up to the midpoint instead.
				if (DataManager.isGreaterThan(diffAzimuth, (Math.PI / 2), 0.0)
						&& (turnDirection == KTurnDirectionEnum.CLOCKWISE)
						|| DataManager.isLessThan(diffAzimuth, (Math.PI / 2), 0.0)
								&& (turnDirection == KTurnDirectionEnum.COUNTERCLOCKWISE)) {

					// Increase azimuth first branch
					initialAzimuth = estimatedAzimuth;
					initialAzimuth = KBearing.roundNormalization(initialAzimuth);

					continue;
				}
			}
		}

		// Store data returned
		result = new KManoeuvreData(circle, tangentPoint, KManoeuvreReport.VALID_MANOEUVRE);

		return result;
	}

	/**
	 * Places the centre at minRadius abeam on the turn side, in the same way as the
	 * coincident-point manoeuvre. It then either returns the start as the tangent point, when no
	 * turn is needed, or refines the azimuth of the point where the tangent matches finalCourse.
	 */
	KManoeuvreData courseToFinalDirectionCore(KGeoPoint2D startPoint, double initialHeading, double finalCourse,
			double minRadius, KTurnDirectionEnum turnDirection) throws OutOfRangeException {

		KManoeuvreData result = null;
		KPointAtDistanceData pointData = null;
		KCircle circle = null;
		KGeoPoint2D centre = null;

		double initialBearingPredicted = 0.0;
		double initialBearingCS = 0.0;

		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0397: Manoeuvre algorithm is called.");

		switch (turnDirection) {
		case CLOCKWISE:
			initialBearingPredicted = initialHeading + (Math.PI / 2);
			break;
		case COUNTERCLOCKWISE:
			initialBearingPredicted = initialHeading - (Math.PI / 2);
			break;
		default:
			break;
		}

		// Direction from start point to circle centre
		initialBearingPredicted = KBearing.roundNormalization(initialBearingPredicted);

		// The projection also gives the final direction at the centre, which is used below.
		pointData = startPoint.getPointAtDistanceAlongDirectionCore(initialBearingPredicted, minRadius);

		centre = pointData.getCalculatedPoint();

		circle = new KCircle(centre, minRadius);

		// Reversing the arrival direction at the centre gives the bearing from the centre back
		// toward the start; it is normalised later in refinedAngularSector.
		initialBearingCS = pointData.getFinalDirection().getAngleRad() + Math.PI;

		// When heading and course already agree, no turn is needed and the start itself is
		// returned as the tangent point.
		if (DataManager.isEqualTo(initialHeading, finalCourse, 4.8481370029662685e-09)) {

			// Minimal arc of circle are returned
			result = new KManoeuvreData(circle, startPoint, KManoeuvreReport.VALID_MANOEUVRE);

		} else {

			// Make a correct estimate on arc angle

			result = refinedAngularSector(initialHeading, minRadius, finalCourse, initialBearingCS, turnDirection,
					circle);
		}

		return result;
	}
}
