/*
 * Static helpers that classify how a point or a second geodetic segment lies relative to a
 * reference segment, and that locate where the two meet. The point tests compare signed bearing
 * differences taken at each end of the segment. They build a KSegmentPositionData from an
 * along-segment (vertical) report and a sideways (horizontal) report. getSegmentPosition runs the
 * segment tests as a cascade, calling the next one only while the current KIntersectionReport is
 * UNDEFINED, and ends with a bisection search for a crossing point. Further routines find the foot
 * of a perpendicular, either by bisection or with spherical cross-track and along-track formulas,
 * and write extra results into one-element double arrays supplied by the caller.
 */
package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.HorizontalPositionSegmentEnum;
import com.calnevel.cpr.comw.kinematics.enumeration.KIntersectionPointReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KIntersectionReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KIntersectionSegmentReport;
import com.calnevel.cpr.comw.kinematics.enumeration.SegmentPositionEnum;
import com.calnevel.cpr.comw.kinematics.enumeration.VerticalPositionSegmentEnum;
import com.calnevel.cpr.comw.kinematics.utility.ConstantValues;
import com.calnevel.cpr.comw.kinematics.utility.DataManager;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;
import com.calnevel.cpr.comw.kinematics.utility.geoparameter.ThresholdParameters;
import com.calnevel.cpr.comw.kinematics.utility.geoparameter.WGS84Parameters;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleReference;

import java.util.ArrayList;

/**
 * Holds only static package-private methods and no fields, so each call works only on its
 * arguments and diagnostics go to the TraceAccess singleton. In the segment methods the first
 * segment is V0-V1 (the reference segment) and the second is P0-P1, matching the names of the
 * KGeodeticSegmentData parameters.
 */
class KSegmentCommon {

	/**
	 * Decides whether the projection of Q falls before P0 or after P1. It compares the bearing to
	 * Q with the segment's own bearing at each end, working from the precomputed segment data. The
	 * horizontal report is always left UNDEFINED here.
	 */
	static KSegmentPositionData isPointBeforeAfter(KGeoPoint2D initialPointSegment, KGeoPoint2D finalPointSegment, KGeoPoint2D refPoint, KGeodeticSegmentData segmentDataP0P1, KGeodeticSegmentData segmentDataP0Q,
			KGeodeticSegmentData segmentDataP1Q) {
		KSegmentPositionData result = null;
		VerticalPositionSegmentEnum verticalReport = VerticalPositionSegmentEnum.UNDEFINED;
		HorizontalPositionSegmentEnum horizontalReport = HorizontalPositionSegmentEnum.UNDEFINED;
		double deltaAngleP0Q = 0.0;
		double deltaAngleP1Q = 0.0;

		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0068: Before and after algorithm is called.");

		// Signed smallest angle between the bearing P0 to Q and the initial bearing of P0P1. It
		// uses the fixed angular tolerance 4.8481370029662685e-09, which every bearing comparison
		// in this class shares.
		deltaAngleP0Q = KBearing.computeMinAngleBetweenDirectionCore(segmentDataP0Q.getInitialBearingAngle().getAngleRad(), segmentDataP0P1.getInitialBearingAngle()
				.getAngleRad(), 4.8481370029662685e-09);

		// At P1 the comparison uses the final bearing of P0P1 instead of the initial one, because
		// along a geodesic the direction at the far end differs from the direction at the start.
		deltaAngleP1Q = KBearing.computeMinAngleBetweenDirectionCore(segmentDataP1Q.getInitialBearingAngle().getAngleRad(), segmentDataP0P1.getFinalBearingAngle().getAngleRad(),
				4.8481370029662685e-09);

		// An angle more than a quarter circle off the forward direction at P0 means Q lies behind
		// P0. Example: P0P1 heads at 90 degrees and Q is due west of P0, so the bearing to Q is
		// 270 degrees, the difference is about pi, the report is BEFORE and the AFTER test is
		// skipped.
		if (DataManager.isGreaterThan(Math.abs(deltaAngleP0Q), ConstantValues.CIRCLE_QUARTER_RAD, 4.8481370029662685e-09)) {
			verticalReport = VerticalPositionSegmentEnum.BEFORE;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0303: BEFORE_SEGMENT - Intersection point can't be determined.");
		}
		else if (DataManager.isLessThan(Math.abs(deltaAngleP1Q), ConstantValues.CIRCLE_QUARTER_RAD, 4.8481370029662685e-09)) {
			// Reached only when Q is not behind P0. A bearing from P1 to Q within a quarter circle
			// of the final bearing puts Q beyond P1; for example, Q farther east along the same
			// heading gives an angle near 0, so AFTER. When neither test holds, vertical stays
			// UNDEFINED, which getPointPositions reads as lying between the ends.
			verticalReport = VerticalPositionSegmentEnum.AFTER;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0303: AFTER_SEGMENT - Intersection point can't be determined.");
		}
		// Only the vertical part means anything here; getPointPositions joins it with the
		// horizontal report from isPointOnLeftRight.
		result = new KSegmentPositionData(verticalReport, horizontalReport);

		return result;
	}

	/**
	 * Detects the cases where Q coincides with a vertex, or where the line from a vertex to Q
	 * meets the segment direction at exactly a quarter circle. It returns ON_FIRST_VERTEX or
	 * ON_LAST_VERTEX together with ALONG, ON_LEFT or ON_RIGHT. When no case applies it returns
	 * UNDEFINED for both reports, which tells getPointPositions to run the general tests.
	 */
	static KSegmentPositionData isProjectionOnVertex(KGeoPoint2D initialPointSegment, KGeoPoint2D finalPointSegment, KGeoPoint2D refPoint, KGeodeticSegmentData segmentDataP0P1,
			KGeodeticSegmentData segmentDataP0Q, KGeodeticSegmentData segmentDataP1Q) {
		KSegmentPositionData result = null;
		VerticalPositionSegmentEnum verticalReport = VerticalPositionSegmentEnum.UNDEFINED;
		HorizontalPositionSegmentEnum horizontalReport = HorizontalPositionSegmentEnum.UNDEFINED;
		double deltaAngleP0Q = 0.0;
		double deltaAngleP1Q = 0.0;
		boolean leftCond = false;

		// Identity with a vertex is tested first, through KGeoPoint2D.equals. This way a point
		// equal to a vertex is never classified from the P0-to-Q or P1-to-Q data, which would
		// describe a segment from that vertex to itself. A match is reported as ALONG.
		if (initialPointSegment.equals(refPoint)) {
			verticalReport = VerticalPositionSegmentEnum.ON_FIRST_VERTEX;
			horizontalReport = HorizontalPositionSegmentEnum.ALONG;

			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0081: Point belongs to the segment.");
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0302: BELONGING_TO_SEGMENT - Reference point is P0.");
		}
		else if (finalPointSegment.equals(refPoint)) {
			verticalReport = VerticalPositionSegmentEnum.ON_LAST_VERTEX;
			horizontalReport = HorizontalPositionSegmentEnum.ALONG;

			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0081: Point belongs to the segment.");
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0302: BELONGING_TO_SEGMENT - Reference point is P1.");
		}
		else {
			// Same signed angles as in isPointBeforeAfter: Q measured against the initial bearing
			// at P0 and against the final bearing at P1.
			deltaAngleP0Q = KBearing.computeMinAngleBetweenDirectionCore(segmentDataP0Q.getInitialBearingAngle().getAngleRad(), segmentDataP0P1.getInitialBearingAngle().getAngleRad(),
					4.8481370029662685e-09);

			deltaAngleP1Q = KBearing.computeMinAngleBetweenDirectionCore(segmentDataP1Q.getInitialBearingAngle().getAngleRad(), segmentDataP0P1.getFinalBearingAngle().getAngleRad(),
					4.8481370029662685e-09);

			// The side is judged from the P0 angle only, with zero tolerance: a negative angle
			// means left. The same flag is reused in the ON_LAST_VERTEX branch, so the side
			// reported there also comes from the view at P0.
			leftCond = DataManager.isLessThan(deltaAngleP0Q, 0, 0.0);

			// A P0 angle equal to a quarter circle, within the angular tolerance, puts the foot of
			// the perpendicular from Q at P0. This branch is tried first, so it wins when both
			// ends qualify.
			if (DataManager.isEqualTo(Math.abs(deltaAngleP0Q), ConstantValues.CIRCLE_QUARTER_RAD, 4.8481370029662685e-09)) {
				verticalReport = VerticalPositionSegmentEnum.ON_FIRST_VERTEX;

				if (leftCond) {
					horizontalReport = HorizontalPositionSegmentEnum.ON_LEFT;
					TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0233: eference point is on the left of segment P0P1.");
				}
				else {
					horizontalReport = HorizontalPositionSegmentEnum.ON_RIGHT;
					TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0233: Reference point is on the right of segment P0P1.");
				}
			}
			else if (DataManager.isEqualTo(Math.abs(deltaAngleP1Q), ConstantValues.CIRCLE_QUARTER_RAD, 4.8481370029662685e-09)) {
				// Reached when Q is at a quarter circle from the segment direction at P1 but not
				// at P0.
				verticalReport = VerticalPositionSegmentEnum.ON_LAST_VERTEX;
				if (leftCond) {
					horizontalReport = HorizontalPositionSegmentEnum.ON_LEFT;
					TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0233: Reference point is on the left of segment P0P1.");
				}
				else {
					horizontalReport = HorizontalPositionSegmentEnum.ON_RIGHT;
					TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0233: Reference point is on the right of segment P0P1.");
				}
			}
		}
		// With no vertex case both reports remain UNDEFINED; getPointPositions checks only the
		// vertical one to decide whether to continue.
		result = new KSegmentPositionData(verticalReport, horizontalReport);
		return result;
	}

	/**
	 * Classifies Q as ON_LEFT, ON_RIGHT or ALONG the segment. It estimates Q's sideways offset
	 * from both ends and keeps the smaller estimate. The vertical report is always UNDEFINED.
	 */
	static KSegmentPositionData isPointOnLeftRight(KGeodeticSegmentData segmentDataP0P1, KGeodeticSegmentData segmentDataP0Q, KGeodeticSegmentData segmentDataP1Q) {
		KSegmentPositionData result = null;
		VerticalPositionSegmentEnum verticalReport = VerticalPositionSegmentEnum.UNDEFINED;
		HorizontalPositionSegmentEnum horizontalReport = HorizontalPositionSegmentEnum.UNDEFINED;
		double deltaAngleP0Q = 0.0;
		double deltaAngleP1Q = 0.0;
		double distQFromP0P1ViewP0 = 0.0;
		double distQFromP0P1ViewP1 = 0.0;
		double distanceQFromP0P1 = 0.0;
		// Distance tolerance, compared with values built from getLengthMeter and so in the same
		// unit. Offsets at or under it count as ALONG; computeGeodeticIntersection uses the same
		// value as its stopping step.
		double ERROR_DISTANCE = 0.0871681894498504;
		double angleWithGeodetic = 0.0;

		deltaAngleP0Q = KBearing.computeMinAngleBetweenDirectionCore(segmentDataP0Q.getInitialBearingAngle().getAngleRad(), segmentDataP0P1.getInitialBearingAngle().getAngleRad(),
				4.8481370029662685e-09);

		// Adding pi to the final bearing gives the direction from P1 back toward P0, so the P1
		// angle is measured against the reversed segment. Only the size of this angle is used,
		// never its sign.
		deltaAngleP1Q = KBearing.computeMinAngleBetweenDirectionCore(segmentDataP1Q.getInitialBearingAngle().getAngleRad(), segmentDataP0P1.getFinalBearingAngle().getAngleRad()
				+ Math.PI, 4.8481370029662685e-09);

		// Offset estimate as leg length times the absolute sine of the angle. Example: Q 1000 m
		// from P0 at -0.01 rad gives about 1000 * 0.0099998 = 10.0 m; at 0.00005 rad it gives 0.05
		// m.
		distQFromP0P1ViewP0 = segmentDataP0Q.getLengthMeter() * Math.abs(Math.sin(deltaAngleP0Q));
		distQFromP0P1ViewP1 = segmentDataP1Q.getLengthMeter() * Math.abs(Math.sin(deltaAngleP1Q));

		// The smaller of the two estimates decides, so it is enough for one end to see Q almost in
		// line for the point to count as ALONG.
		distanceQFromP0P1 = Math.min(distQFromP0P1ViewP0, distQFromP0P1ViewP1);

		// In the same way, the smaller absolute angle is the one tested against the angular
		// tolerance.
		angleWithGeodetic = Math.min(Math.abs(deltaAngleP0Q), Math.abs(deltaAngleP1Q));

		// A side is reported only when the offset is above ERROR_DISTANCE and the angle is above
		// the angular tolerance; otherwise the point is ALONG. Example: a 10.0 m offset at 0.01
		// rad passes both tests and goes on to the sign test. The 0.05 m case fails the distance
		// test and becomes ALONG.
		if (!DataManager.isLessEqualTo(distanceQFromP0P1, ERROR_DISTANCE, 0.0) && !DataManager.isLessEqualTo(angleWithGeodetic, 4.8481370029662685e-09, 0.0)) {
			// A negative P0 angle means left, the same sign rule that isProjectionOnVertex uses.
			if (DataManager.isLessThan(deltaAngleP0Q, 0, 0.0)) {
				horizontalReport = HorizontalPositionSegmentEnum.ON_LEFT;
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0233: Reference point is on the left of segment P0P1.");
			}
			else {
				horizontalReport = HorizontalPositionSegmentEnum.ON_RIGHT;
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0233: Reference point is on the rigth of segment P0P1.");
			}
		}
		else {
			// ALONG also covers points on the extensions beyond either end, because this method
			// does not look at before or after.
			horizontalReport = HorizontalPositionSegmentEnum.ALONG;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_XXXX: Reference point is along segment P0P1.");
		}
		// Vertical stays UNDEFINED; getPointPositions takes the vertical answer from
		// isPointBeforeAfter instead.
		result = new KSegmentPositionData(verticalReport, horizontalReport);

		return result;
	}

	/**
	 * Full position of Q relative to P0P1. Vertex cases come first; otherwise a horizontal report
	 * from isPointOnLeftRight is joined with a vertical one from isPointBeforeAfter. The segment
	 * tests read the result through getVerticalReport, getHorizontalReport, getAlongCases and
	 * isBelonging.
	 */
	static KSegmentPositionData getPointPositions(KGeoPoint2D initialPointSegment, KGeoPoint2D finalPointSegment, KGeoPoint2D refPoint, KGeodeticSegmentData segmentDataP0P1,
			KGeodeticSegmentData segmentDataP0Q, KGeodeticSegmentData segmentDataP1Q) {

		KSegmentPositionData result = null;

		VerticalPositionSegmentEnum verticalReport = VerticalPositionSegmentEnum.UNDEFINED;
		HorizontalPositionSegmentEnum horizontalReport = HorizontalPositionSegmentEnum.UNDEFINED;

		// Vertex results are returned unchanged, so the general tests never override an exact
		// vertex finding or a perpendicular-at-vertex finding.
		result = isProjectionOnVertex(initialPointSegment, finalPointSegment, refPoint, segmentDataP0P1, segmentDataP0Q, segmentDataP1Q);

		if (result.getVerticalReport() == VerticalPositionSegmentEnum.UNDEFINED) {
			// The horizontal report is copied out in the next step because result is reassigned by
			// the isPointBeforeAfter call.
			result = isPointOnLeftRight(segmentDataP0P1, segmentDataP0Q, segmentDataP1Q);

			horizontalReport = result.getHorizontalReport();

			result = isPointBeforeAfter(initialPointSegment, finalPointSegment, refPoint, segmentDataP0P1, segmentDataP0Q, segmentDataP1Q);

			if (result.getVerticalReport() == VerticalPositionSegmentEnum.UNDEFINED) {
				// Neither before nor after means the projection lies between the vertices.
				// Vertical is therefore BELONGING even when Q is off to one side; only the
				// horizontal report says whether Q is on the segment itself.
				verticalReport = VerticalPositionSegmentEnum.BELONGING;

				if (horizontalReport == HorizontalPositionSegmentEnum.ALONG) {
					TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0081: Point belongs to the segment.");
					TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0302: BELONGING_TO_SEGMENT - Intersection point is Q.");
				}
				else {
					TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0081: Point don't belongs to the segment.");
				}
			}
			else {
				// BEFORE or AFTER is kept and paired with the side found earlier.
				verticalReport = result.getVerticalReport();
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0081: Point don't belongs to the segment.");
			}
			// A new object joins the two partial answers, and the intermediate results are
			// discarded.
			result = new KSegmentPositionData(verticalReport, horizontalReport);
		}
		return result;
	}

	/**
	 * Finds the point on the segment where the line to projectedPoint Q is perpendicular, by a
	 * bisection walk from initialPointSegment along the geodesic. Every probe writes its distance
	 * to Q into distReferenceToProjPoint[0], and success writes the start-to-point distance into
	 * distInitialToProjPoint[0], so both arrays need at least one element.
	 */
	static KGeoPoint2D computeOrthogonalProjection(KGeoPoint2D initialPointSegment, KGeoPoint2D projectedPoint, KGeodeticSegmentData segmentData, double[] distReferenceToProjPoint,
			double[] distInitialToProjPoint) throws OutOfRangeException {

		int i = 0;
		KGeoPoint2D p1 = initialPointSegment;
		KGeoPoint2D q = projectedPoint;
		KPointAtDistanceData pointDataP1PX = null;
		// The step starts at the full segment length and is halved before the first probe. Steps
		// are therefore L/2, L/4 and so on, and the farthest point the walk can reach is just
		// short of L.
		double resultDistance = segmentData.getLengthMeter();
		double refAngle = 0.0;
		double deltaAngle = 0.0;
		double finalBearingP1PX = 0.0;
		double initialBearingPXQ = 0.0;
		KGeoPoint2D pX = null;
		KGeodeticSegmentData segmentPxQ = null;

		// The walk starts along the segment's initial bearing, taken as a true-north angle.
		KBearing refBearing = new KBearing(segmentData.getInitialBearingAngle().getAngleRad(), AngleReference.TRUE_NORTH);

		refAngle = refBearing.getAngleRad();

		for (i = 0; i < ConstantValues.MAX_NUM_ITERATION; i++) {
			resultDistance = (resultDistance / 2);

			// The probe pX is placed one step ahead of the last accepted point, along the current
			// heading. If the probe is accepted, its final direction becomes the new heading,
			// which keeps the walk on the geodesic.
			pointDataP1PX = p1.getPointAtDistanceAlongDirectionCore(refAngle, resultDistance);

			pX = pointDataP1PX.getCalculatedPoint();

			finalBearingP1PX = pointDataP1PX.getFinalDirection().getAngleRad();

			// The segment from the probe to Q gives the bearing for the angle test and the probe's
			// distance to Q. That distance is stored on every pass, so if the loop ends without
			// success the last probe's value remains.
			segmentPxQ = KSegment2D.computeBasicDataCore(pX, q);

			initialBearingPXQ = segmentPxQ.getInitialBearingAngle().getAngleRad();

			distReferenceToProjPoint[0] = segmentPxQ.getLengthMeter();

			// Absolute turning angle between the onward direction at pX and the bearing to Q.
			// Under a quarter circle, the foot is still ahead; over a quarter circle, the probe
			// overshot.
			deltaAngle = Math.abs(KBearing.computeDeltaAngle(initialBearingPXQ, finalBearingP1PX));

			// A probe is accepted only when the foot is ahead; after an overshoot the walk stays
			// at the previous point and tries a half-size step. Example with L = 1000 m and the
			// foot at 700 m: 500 accepted, 750 rejected, 625 accepted, 687.5 accepted, 718.75
			// rejected, and so on toward 700.
			if (DataManager.isLessThan(deltaAngle, ConstantValues.CIRCLE_QUARTER_RAD, 0.0)) {
				refAngle = finalBearingP1PX;
				p1 = pX;
			}

			// Together the two tests mean equality with a quarter circle within the angular
			// tolerance, that is, pX is the foot of the perpendicular.
			if (DataManager.isGreaterEqualTo(deltaAngle, ConstantValues.CIRCLE_QUARTER_RAD, 4.8481370029662685e-09)
					&& DataManager.isLessEqualTo(deltaAngle, ConstantValues.CIRCLE_QUARTER_RAD, 4.8481370029662685e-09)) {
				// The distance from the segment start to pX is measured directly from the two
				// points rather than summed from the accepted steps.
				distInitialToProjPoint[0] = KSegment2D.computeBasicDataCore(initialPointSegment, pX).getLengthMeter();
				break;
			}
		}

		// If the iterations run out before the perpendicular test succeeds, the returned point is
		// the last probe, which may be a rejected one, and distInitialToProjPoint[0] keeps the
		// caller's value.
		TraceAccess.getInstance().debugInternal("getOrthogonalProjection(): " + i + " number of iteration.");
		return pX;
	}

	/**
	 * Handles segments that share both endpoints, in the same or the reversed order. It reports
	 * two TOUCH_ON_VERTEX items with distances measured from P0 along P0P1. Any other input
	 * returns an UNDEFINED report with an empty list, which is the signal getSegmentPosition uses
	 * to move on.
	 */
	static KGeoIntersectionData isSegmentLying(KGeoPoint2D initialPointFirstSegment, KGeoPoint2D finalPointFirstSegment, KGeoPoint2D initialPointSecondSegment, KGeoPoint2D finalPointSecondSegment,
			KGeodeticSegmentData segmentDataP0P1) throws OutOfRangeException {
		KGeoIntersectionData result = null;
		ArrayList<KIntersectionItem> intersectionList = new ArrayList<KIntersectionItem>();
		KIntersectionItem intersectionItem1 = null;
		KIntersectionItem intersectionItem2 = null;
		KIntersectionReport intersectionReport = KIntersectionReport.UNDEFINED;
		KIntersectionSegmentReport intersectionSegmentReport = KIntersectionSegmentReport.SEGM_UNDEFINED;
		boolean intersectionSegmentTowards = false;
		double distanceP0P1 = segmentDataP0P1.getLengthMeter();

		// Same order: V0 equals P0 and V1 equals P1, so both segments run the same way and the
		// towards flag is set.
		if (initialPointFirstSegment.equals(initialPointSecondSegment) && finalPointFirstSegment.equals(finalPointSecondSegment)) {
			// Segment lying Vertex0 onP0 and Vertex1 onP1.
			intersectionReport = KIntersectionReport.MORE_INTERSECTIONS;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0319: MORE_INTERSECTIONS - There are two intersections with the given segment.");

			intersectionSegmentReport = KIntersectionSegmentReport.SEGM_LYING;

			// The item at P0 has distance 0 and the one at P1 the full P0P1 length; items are
			// listed in that order.
			intersectionItem1 = new KIntersectionItem(initialPointFirstSegment, KIntersectionPointReport.TOUCH_ON_VERTEX, 0.0);
			intersectionList.add(intersectionItem1);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0299: TOUCH_ON_VERTEX - Intersection attribute of point V0.");

			intersectionItem2 = new KIntersectionItem(finalPointFirstSegment, KIntersectionPointReport.TOUCH_ON_VERTEX, distanceP0P1);
			intersectionList.add(intersectionItem2);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0299: TOUCH_ON_VERTEX - Intersection attribute of point V1.");

			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0300: SEGM_LYING - Intersected segment is included and have same length of related segment.");

			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0320: SEGM_SAME_TOWARDS - Intersected segment have same direction of related segment.");

			intersectionSegmentTowards = true;
		}
		else if (initialPointFirstSegment.equals(finalPointSecondSegment) && finalPointFirstSegment.equals(initialPointSecondSegment)) {
			// Segment lying Vertex0 onP1 and Vertex1 onP0.
			intersectionReport = KIntersectionReport.MORE_INTERSECTIONS;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0319: MORE_INTERSECTIONS - There are two intersections with the given segment.");

			intersectionSegmentReport = KIntersectionSegmentReport.SEGM_LYING;

			// Reversed order: V1 equals P0, so V1 is listed first at distance 0 and V0 last at the
			// P0P1 length, and the towards flag stays false.
			intersectionItem1 = new KIntersectionItem(finalPointFirstSegment, KIntersectionPointReport.TOUCH_ON_VERTEX, 0.0);
			intersectionList.add(intersectionItem1);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0299: TOUCH_ON_VERTEX - Intersection attribute of point V1.");

			intersectionItem2 = new KIntersectionItem(initialPointFirstSegment, KIntersectionPointReport.TOUCH_ON_VERTEX, distanceP0P1);
			intersectionList.add(intersectionItem2);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0299: TOUCH_ON_VERTEX - Intersection attribute of point V0.");

			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0300: SEGM_LYING - Intersected segment is included and have same length of related segment.");
		}

		// The towards flag is true only in the same-order case.
		result = new KGeoIntersectionData(intersectionList, intersectionReport, intersectionSegmentReport, intersectionSegmentTowards);

		return result;
	}

	/**
	 * Handles a second segment lying within the reference segment, with each of P0 and P1 either
	 * strictly inside V0V1 or on one of its vertices. Items are always P0 at distance 0 and P1 at
	 * the P0P1 length: TOUCH_ON_VERTEX when that end is on a vertex, TOUCH_INTO when it is inside.
	 * Towards is set when P0P1 runs from the V0 side toward the V1 side.
	 */
	static KGeoIntersectionData isSegmentIncluded(KGeoPoint2D initialPointFirstSegment, KGeoPoint2D finalPointFirstSegment, KGeoPoint2D initialPointSecondSegment, KGeoPoint2D finalPointSecondSegment,
			KSegmentPositionData checkPointOnP0, KSegmentPositionData checkPointOnP1, KGeodeticSegmentData segmentDataP0P1, KGeodeticSegmentData segmentDataV0P0, KGeodeticSegmentData segmentDataV0P1)
			throws OutOfRangeException {
		KGeoIntersectionData result = null;
		ArrayList<KIntersectionItem> intersectionList = new ArrayList<KIntersectionItem>();
		KIntersectionItem intersectionItem1 = null;
		KIntersectionItem intersectionItem2 = null;
		KIntersectionReport intersectionReport = KIntersectionReport.UNDEFINED;
		KIntersectionSegmentReport intersectionSegmentReport = KIntersectionSegmentReport.SEGM_UNDEFINED;
		boolean intersectionSegmentTowards = false;
		double distanceP0P1 = segmentDataP0P1.getLengthMeter();
		double distanceV0P0 = segmentDataV0P0.getLengthMeter();
		double distanceV0P1 = segmentDataV0P1.getLengthMeter();

		// P0 on V0 with P1 farther along means both segments run the same way, so towards is true.
		// The next case, P0 on V1, is the mirror image and leaves it false.
		if (checkPointOnP0.getAlongCases() == SegmentPositionEnum.ON_FIRST_VERTEX && checkPointOnP1.getAlongCases() == SegmentPositionEnum.BELONGING) {
			// P0 on V0 and P1 inside the reference segment.
			intersectionReport = KIntersectionReport.MORE_INTERSECTIONS;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0319: MORE_INTERSECTIONS - There are two intersections with the given segment.");

			intersectionSegmentReport = KIntersectionSegmentReport.SEGM_INCLUDED;

			// Distances are measured along P0P1 from P0, so P0 is always at 0 and P1 at
			// distanceP0P1, whichever vertex they touch.
			intersectionItem1 = new KIntersectionItem(initialPointSecondSegment, KIntersectionPointReport.TOUCH_ON_VERTEX, 0.0);
			intersectionList.add(intersectionItem1);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0299: TOUCH_ON_VERTEX - Intersection attribute of point V0.");

			intersectionItem2 = new KIntersectionItem(finalPointSecondSegment, KIntersectionPointReport.TOUCH_INTO, distanceP0P1);
			intersectionList.add(intersectionItem2);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0314: TOUCH_INTO - Intersection attribute of point P1.");

			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0300: SEGM_INCLUDED - Intersected segment is closely included of related segment.");

			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0320: SEGM_SAME_TOWARDS - Intersected segment have same direction of related segment.");

			intersectionSegmentTowards = true;
		}
		else if (checkPointOnP0.getAlongCases() == SegmentPositionEnum.ON_LAST_VERTEX && checkPointOnP1.getAlongCases() == SegmentPositionEnum.BELONGING) {
			// P0 on V1 and P1 inside the reference segment.
			intersectionReport = KIntersectionReport.MORE_INTERSECTIONS;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0319: MORE_INTERSECTIONS - There are two intersections with the given segment.");

			intersectionSegmentReport = KIntersectionSegmentReport.SEGM_INCLUDED;

			intersectionItem1 = new KIntersectionItem(initialPointSecondSegment, KIntersectionPointReport.TOUCH_ON_VERTEX, 0.0);
			intersectionList.add(intersectionItem1);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0299: TOUCH_ON_VERTEX - Intersection attribute of point V1.");

			intersectionItem2 = new KIntersectionItem(finalPointSecondSegment, KIntersectionPointReport.TOUCH_INTO, distanceP0P1);
			intersectionList.add(intersectionItem2);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0314: TOUCH_INTO - Intersection attribute of point P1.");

			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0300: SEGM_INCLUDED - Intersected segment is closely included of related segment.");
		}
		else if (checkPointOnP0.getAlongCases() == SegmentPositionEnum.BELONGING && checkPointOnP1.getAlongCases() == SegmentPositionEnum.ON_FIRST_VERTEX) {
			// P0 inside the reference segment and P1 on V0.
			intersectionReport = KIntersectionReport.MORE_INTERSECTIONS;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0319: MORE_INTERSECTIONS - There are two intersections with the given segment.");

			intersectionSegmentReport = KIntersectionSegmentReport.SEGM_INCLUDED;

			intersectionItem1 = new KIntersectionItem(initialPointSecondSegment, KIntersectionPointReport.TOUCH_INTO, 0.0);
			intersectionList.add(intersectionItem1);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0314: TOUCH_INTO - Intersection attribute of point P0.");

			intersectionItem2 = new KIntersectionItem(finalPointSecondSegment, KIntersectionPointReport.TOUCH_ON_VERTEX, distanceP0P1);
			intersectionList.add(intersectionItem2);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0299: TOUCH_ON_VERTEX - Intersection attribute of point V0.");

			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0300: SEGM_INCLUDED - Intersected segment is closely included of related segment.");
		}
		else if (checkPointOnP0.getAlongCases() == SegmentPositionEnum.BELONGING && checkPointOnP1.getAlongCases() == SegmentPositionEnum.ON_LAST_VERTEX) {
			// P0 inside the reference segment and P1 on V1.
			intersectionReport = KIntersectionReport.MORE_INTERSECTIONS;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0319: MORE_INTERSECTIONS - There are two intersections with the given segment.");

			intersectionSegmentReport = KIntersectionSegmentReport.SEGM_INCLUDED;

			intersectionItem1 = new KIntersectionItem(initialPointSecondSegment, KIntersectionPointReport.TOUCH_INTO, 0.0);
			intersectionList.add(intersectionItem1);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0314: TOUCH_INTO - Intersection attribute of point P0.");

			intersectionItem2 = new KIntersectionItem(finalPointSecondSegment, KIntersectionPointReport.TOUCH_ON_VERTEX, distanceP0P1);
			intersectionList.add(intersectionItem2);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0299: TOUCH_ON_VERTEX - Intersection attribute of point V1.");

			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0300: SEGM_INCLUDED - Intersected segment is closely included of related segment.");

			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0320: SEGM_SAME_TOWARDS - Intersected segment have same direction of related segment.");

			intersectionSegmentTowards = true;
		}
		else if (checkPointOnP0.getAlongCases() == SegmentPositionEnum.BELONGING && checkPointOnP1.getAlongCases() == SegmentPositionEnum.BELONGING) {
			// P0 and P1 both inside the reference segment.
			intersectionReport = KIntersectionReport.MORE_INTERSECTIONS;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0319: MORE_INTERSECTIONS - There are two intersections with the given segment.");

			intersectionSegmentReport = KIntersectionSegmentReport.SEGM_INCLUDED;

			intersectionItem1 = new KIntersectionItem(initialPointSecondSegment, KIntersectionPointReport.TOUCH_INTO, 0.0);
			intersectionList.add(intersectionItem1);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0314: TOUCH_INTO - Intersection attribute of point P0.");

			intersectionItem2 = new KIntersectionItem(finalPointSecondSegment, KIntersectionPointReport.TOUCH_INTO, distanceP0P1);
			intersectionList.add(intersectionItem2);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0314: TOUCH_INTO - Intersection attribute of point P1.");

			// With both ends inside, the direction follows from which end is nearer V0. Example:
			// V0P0 = 200 m and V0P1 = 600 m means P0P1 heads away from V0, so towards is true; 600
			// and 200 leave it false. Equal distances count as not towards.
			if (DataManager.isLessThan(distanceV0P0, distanceV0P1, 0.0)) {
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0320: SEGM_SAME_TOWARDS - Intersected segment have same direction of related segment.");
				intersectionSegmentTowards = true;
			}
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0300: SEGM_INCLUDED - Intersected segment is closely included of related segment.");
		}
		// If no listed combination matches, the report stays UNDEFINED and the list stays empty.
		result = new KGeoIntersectionData(intersectionList, intersectionReport, intersectionSegmentReport, intersectionSegmentTowards);

		return result;
	}

	/**
	 * Handles collinear partial overlaps, read from the along-segment cases of P0 and P1 on V0V1
	 * and of V0 and V1 on P0P1. Distances run from P0 along the second segment: 0 for P0, the P0P1
	 * length for P1, and the V0P0 or V1P0 length for a reference vertex.
	 * ACROSS_VERTEX_ENTERING_SEGM marks the reference vertex where the overlap begins, walking
	 * from P0; ACROSS_VERTEX_LEAVING_SEGM marks where it ends.
	 */
	static KGeoIntersectionData isSegmentOnExtension(KGeoPoint2D initialPointFirstSegment, KGeoPoint2D finalPointFirstSegment, KGeoPoint2D initialPointSecondSegment, KGeoPoint2D finalPointSecondSegment,
			KSegmentPositionData checkPointOnP0, KSegmentPositionData checkPointOnP1, KSegmentPositionData checkPointOnV0, KSegmentPositionData checkPointOnV1, KGeodeticSegmentData segmentDataP0P1,
			KGeodeticSegmentData segmentDataV0P0, KGeodeticSegmentData segmentDataV1P0) throws OutOfRangeException {
		KGeoIntersectionData result = null;
		ArrayList<KIntersectionItem> intersectionList = new ArrayList<KIntersectionItem>();
		KIntersectionItem intersectionItem1 = null;
		KIntersectionItem intersectionItem2 = null;
		KIntersectionReport intersectionReport = KIntersectionReport.UNDEFINED;
		KIntersectionSegmentReport intersectionSegmentReport = KIntersectionSegmentReport.SEGM_UNDEFINED;
		boolean intersectionSegmentTowards = false;
		double distanceP0P1 = segmentDataP0P1.getLengthMeter();
		double distanceP0V0 = segmentDataV0P0.getLengthMeter();
		double distanceP0V1 = segmentDataV1P0.getLengthMeter();

		// The whole reference segment lies inside the second one. Which vertex is met first when
		// walking from P0 decides the entering and leaving roles and the direction.
		if (checkPointOnV0.getAlongCases() == SegmentPositionEnum.BELONGING && checkPointOnV1.getAlongCases() == SegmentPositionEnum.BELONGING) {
			// V0 and V1 both inside the second segment.
			intersectionReport = KIntersectionReport.MORE_INTERSECTIONS;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0319: MORE_INTERSECTIONS - There are two intersections with the given segment.");

			intersectionSegmentReport = KIntersectionSegmentReport.SEGM_ON_EXTENSION;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0317: SEGM_ON_EXTENSION - Intersected segment belong to an extension of related segment and viceversa.");

			// Example: P0V0 = 300 m and P0V1 = 800 m means V0 is met first. V0 enters at 300, V1
			// leaves at 800, and towards is set. With the distances swapped, V1 enters first and
			// towards stays false.
			if (DataManager.isGreaterThan(distanceP0V1, distanceP0V0, 0.0)) {

				intersectionItem1 = new KIntersectionItem(initialPointFirstSegment, KIntersectionPointReport.ACROSS_VERTEX_ENTERING_SEGM, distanceP0V0);
				intersectionList.add(intersectionItem1);
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0316: ACROSS_VERTEX_ENTERING_SEGM - Intersection attribute of point V0.");

				intersectionItem2 = new KIntersectionItem(finalPointFirstSegment, KIntersectionPointReport.ACROSS_VERTEX_LEAVING_SEGM, distanceP0V1);
				intersectionList.add(intersectionItem2);
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0316: ACROSS_VERTEX_LEAVING_SEGM Intersection attribute of point V1.");

				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0320: SEGM_SAME_TOWARDS - Intersected segment have same direction of related segment.");
				intersectionSegmentTowards = true;
			}
			else {
				intersectionItem1 = new KIntersectionItem(finalPointFirstSegment, KIntersectionPointReport.ACROSS_VERTEX_ENTERING_SEGM, distanceP0V1);
				intersectionList.add(intersectionItem1);
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0316: ACROSS_VERTEX_ENTERING_SEGM - Intersection attribute of point V1.");

				intersectionItem2 = new KIntersectionItem(initialPointFirstSegment, KIntersectionPointReport.ACROSS_VERTEX_LEAVING_SEGM, distanceP0V0);
				intersectionList.add(intersectionItem2);
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0316: ACROSS_VERTEX_LEAVING_SEGM - Intersection attribute of point V0.");
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0320: SEGM_SAME_TOWARDS - Intersected segment have same direction of related segment.");
			}
		}
		else if (checkPointOnP0.getAlongCases() == SegmentPositionEnum.ON_BACKWARD_EXTENSION && checkPointOnP1.getAlongCases() == SegmentPositionEnum.BELONGING) {
			// P0 on the backward extension and P1 inside the reference segment.
			intersectionReport = KIntersectionReport.MORE_INTERSECTIONS;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0319: MORE_INTERSECTIONS - There are two intersections with the given segment.");

			intersectionSegmentReport = KIntersectionSegmentReport.SEGM_ON_EXTENSION;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0317: SEGM_ON_EXTENSION - Intersected segment belong to an extension of related segment and viceversa.");

			// P0 lies behind V0 on the backward extension. Walking from P0, the overlap starts at
			// V0 at distance V0P0 and ends at P1 inside the reference segment; this is a
			// same-direction case.
			intersectionItem1 = new KIntersectionItem(initialPointFirstSegment, KIntersectionPointReport.ACROSS_VERTEX_ENTERING_SEGM, distanceP0V0);
			intersectionList.add(intersectionItem1);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0315: ACROSS_VERTEX_ENTERING_SEGM - Intersection attribute of point V0.");

			intersectionItem2 = new KIntersectionItem(finalPointSecondSegment, KIntersectionPointReport.TOUCH_INTO, distanceP0P1);
			intersectionList.add(intersectionItem2);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0314: TOUCH_INTO - Intersection attribute of point P1.");

			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0320: SEGM_SAME_TOWARDS - Intersected segment have same direction of related segment.");
			intersectionSegmentTowards = true;
		}
		else if (checkPointOnP0.getAlongCases() == SegmentPositionEnum.ON_BACKWARD_EXTENSION && checkPointOnP1.getAlongCases() == SegmentPositionEnum.ON_LAST_VERTEX) {
			// P0 on the backward extension and P1 on V1.
			intersectionReport = KIntersectionReport.MORE_INTERSECTIONS;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0319: MORE_INTERSECTIONS - There are two intersections with the given segment.");

			intersectionSegmentReport = KIntersectionSegmentReport.SEGM_ON_EXTENSION;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0317: SEGM_ON_EXTENSION - Intersected segment belong to an extension of related segment and viceversa.");

			intersectionItem1 = new KIntersectionItem(initialPointFirstSegment, KIntersectionPointReport.ACROSS_VERTEX_ENTERING_SEGM, distanceP0V0);
			intersectionList.add(intersectionItem1);

			intersectionItem2 = new KIntersectionItem(finalPointSecondSegment, KIntersectionPointReport.TOUCH_ON_VERTEX, distanceP0P1);
			intersectionList.add(intersectionItem2);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0299: TOUCH_ON_VERTEX - Intersection attribute of point V1.");

			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0320: SEGM_SAME_TOWARDS - Intersected segment have same direction of related segment.");

			intersectionSegmentTowards = true;
		}
		else if (checkPointOnP0.getAlongCases() == SegmentPositionEnum.ON_FORWARD_EXTENSION && checkPointOnP1.getAlongCases() == SegmentPositionEnum.BELONGING) {
			// P0 on the forward extension and P1 inside the reference segment.
			intersectionReport = KIntersectionReport.MORE_INTERSECTIONS;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0319: MORE_INTERSECTIONS - There are two intersections with the given segment.");

			intersectionSegmentReport = KIntersectionSegmentReport.SEGM_ON_EXTENSION;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0317: SEGM_ON_EXTENSION - Intersected segment belong to an extension of related segment and viceversa.");

			// P0 is on the forward extension beyond V1, so the overlap starts at V1 at distance
			// V1P0. Towards stays false because P0P1 heads back toward V0.
			intersectionItem1 = new KIntersectionItem(finalPointFirstSegment, KIntersectionPointReport.ACROSS_VERTEX_ENTERING_SEGM, distanceP0V1);
			intersectionList.add(intersectionItem1);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0315: ACROSS_VERTEX_ENTERING_SEGM - Intersection attribute of point V1.");

			intersectionItem2 = new KIntersectionItem(finalPointSecondSegment, KIntersectionPointReport.TOUCH_INTO, distanceP0P1);
			intersectionList.add(intersectionItem2);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0314: TOUCH_INTO - Intersection attribute of point P1.");
		}
		else if (checkPointOnP0.getAlongCases() == SegmentPositionEnum.ON_FORWARD_EXTENSION && checkPointOnP1.getAlongCases() == SegmentPositionEnum.ON_FIRST_VERTEX) {
			// P0 on the forward extension and P1 on V0.
			intersectionReport = KIntersectionReport.MORE_INTERSECTIONS;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0319: MORE_INTERSECTIONS - There are two intersections with the given segment.");

			intersectionSegmentReport = KIntersectionSegmentReport.SEGM_ON_EXTENSION;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0317: SEGM_ON_EXTENSION - Intersected segment belong to an extension of related segment and viceversa.");

			intersectionItem1 = new KIntersectionItem(finalPointFirstSegment, KIntersectionPointReport.ACROSS_VERTEX_ENTERING_SEGM, distanceP0V1);
			intersectionList.add(intersectionItem1);

			intersectionItem2 = new KIntersectionItem(finalPointSecondSegment, KIntersectionPointReport.TOUCH_ON_VERTEX, distanceP0P1);
			intersectionList.add(intersectionItem2);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0299: TOUCH_ON_VERTEX - Intersection attribute of point V0.");

		}
		else if (checkPointOnP0.getAlongCases() == SegmentPositionEnum.BELONGING && checkPointOnP1.getAlongCases() == SegmentPositionEnum.ON_BACKWARD_EXTENSION) {
			// P0 inside the reference segment and P1 on the backward extension.
			intersectionReport = KIntersectionReport.MORE_INTERSECTIONS;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0319: MORE_INTERSECTIONS - There are two intersections with the given segment.");

			intersectionSegmentReport = KIntersectionSegmentReport.SEGM_ON_EXTENSION;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0317: SEGM_ON_EXTENSION - Intersected segment belong to an extension of related segment and viceversa.");

			// P0 is inside and P1 is behind V0. The overlap runs from P0 at 0 to V0, where the
			// second segment leaves the reference one, running in the opposite direction.
			intersectionItem1 = new KIntersectionItem(initialPointSecondSegment, KIntersectionPointReport.TOUCH_INTO, 0.0);
			intersectionList.add(intersectionItem1);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0314: TOUCH_INTO - Intersection attribute of point P0.");

			intersectionItem2 = new KIntersectionItem(initialPointFirstSegment, KIntersectionPointReport.ACROSS_VERTEX_LEAVING_SEGM, distanceP0V0);
			intersectionList.add(intersectionItem2);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0315: ACROSS_VERTEX_LEAVING_SEGM - Intersection attribute of point V0.");

		}
		else if (checkPointOnP0.getAlongCases() == SegmentPositionEnum.ON_LAST_VERTEX && checkPointOnP1.getAlongCases() == SegmentPositionEnum.ON_BACKWARD_EXTENSION) {
			// P0 on V1 and P1 on the backward extension.
			intersectionReport = KIntersectionReport.MORE_INTERSECTIONS;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0319: MORE_INTERSECTIONS - There are two intersections with the given segment.");

			intersectionSegmentReport = KIntersectionSegmentReport.SEGM_ON_EXTENSION;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0317: SEGM_ON_EXTENSION - Intersected segment belong to an extension of related segment and viceversa.");

			intersectionItem1 = new KIntersectionItem(initialPointSecondSegment, KIntersectionPointReport.TOUCH_ON_VERTEX, 0.0);
			intersectionList.add(intersectionItem1);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0299: TOUCH_ON_VERTEX - Intersection attribute of point V1.");

			intersectionItem2 = new KIntersectionItem(initialPointFirstSegment, KIntersectionPointReport.ACROSS_VERTEX_LEAVING_SEGM, distanceP0V0);
			intersectionList.add(intersectionItem2);

		}
		else if (checkPointOnP0.getAlongCases() == SegmentPositionEnum.ON_FIRST_VERTEX && checkPointOnP1.getAlongCases() == SegmentPositionEnum.ON_FORWARD_EXTENSION) {
			// P0 on V0 and P1 on the forward extension.
			intersectionReport = KIntersectionReport.MORE_INTERSECTIONS;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0319: MORE_INTERSECTIONS - There are two intersections with the given segment.");

			intersectionSegmentReport = KIntersectionSegmentReport.SEGM_ON_EXTENSION;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0317: SEGM_ON_EXTENSION - Intersected segment belong to an extension of related segment and viceversa.");

			intersectionItem1 = new KIntersectionItem(initialPointSecondSegment, KIntersectionPointReport.TOUCH_ON_VERTEX, 0.0);
			intersectionList.add(intersectionItem1);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0299: TOUCH_ON_VERTEX - Intersection attribute of point V0.");

			// P0 is on V0 and P1 is beyond V1. The overlap is the whole reference segment and is
			// left at V1 at distance V1P0, running in the same direction.
			intersectionItem2 = new KIntersectionItem(finalPointFirstSegment, KIntersectionPointReport.ACROSS_VERTEX_LEAVING_SEGM, distanceP0V1);
			intersectionList.add(intersectionItem2);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0320: SEGM_SAME_TOWARDS - Intersected segment have same direction of related segment.");

			intersectionSegmentTowards = true;
		}
		else if (checkPointOnP0.getAlongCases() == SegmentPositionEnum.BELONGING && checkPointOnP1.getAlongCases() == SegmentPositionEnum.ON_FORWARD_EXTENSION) {
			// P0 inside the reference segment and P1 on the forward extension.
			intersectionReport = KIntersectionReport.MORE_INTERSECTIONS;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0319: MORE_INTERSECTIONS - There are two intersections with the given segment.");

			intersectionSegmentReport = KIntersectionSegmentReport.SEGM_ON_EXTENSION;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0317: SEGM_ON_EXTENSION - Intersected segment belong to an extension of related segment and viceversa.");

			intersectionItem1 = new KIntersectionItem(initialPointSecondSegment, KIntersectionPointReport.TOUCH_INTO, 0.0);
			intersectionList.add(intersectionItem1);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0314: TOUCH_INTO - Intersection attribute of point P0.");

			intersectionItem2 = new KIntersectionItem(finalPointFirstSegment, KIntersectionPointReport.ACROSS_VERTEX_LEAVING_SEGM, distanceP0V1);
			intersectionList.add(intersectionItem2);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0315: ACROSS_VERTEX_LEAVING_SEGM - Intersection attribute of point V1.");

			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0320: SEGM_SAME_TOWARDS - Intersected segment have same direction of related segment.");

			intersectionSegmentTowards = true;
		}
		// Combinations not listed, such as P0 and P1 both on the same extension, leave the report
		// UNDEFINED for the next test.
		result = new KGeoIntersectionData(intersectionList, intersectionReport, intersectionSegmentReport, intersectionSegmentTowards);

		return result;
	}

	/**
	 * Rejects a second segment whose ends are both strictly on the same side of the reference
	 * segment. It returns NO_INTERSECTION with SEGM_ON_LEFT or SEGM_ON_RIGHT and no items. Only
	 * the horizontal reports are read, so the ends may lie before, beside or after the segment.
	 */
	static KGeoIntersectionData isSegmentOnLeftRight(KGeoPoint2D initialPointFirstSegment, KGeoPoint2D finalPointFirstSegment, KGeoPoint2D initialPointSecondSegment, KGeoPoint2D finalPointSecondSegment,
			KSegmentPositionData checkPointOnP0, KSegmentPositionData checkPointOnP1) {
		KGeoIntersectionData result = null;
		ArrayList<KIntersectionItem> intersectionList = new ArrayList<KIntersectionItem>();
		KIntersectionReport intersectionReport = KIntersectionReport.UNDEFINED;
		KIntersectionSegmentReport intersectionSegmentReport = KIntersectionSegmentReport.SEGM_UNDEFINED;
		boolean intersectionSegmentTowards = false;

		if (checkPointOnP0.getHorizontalReport() == HorizontalPositionSegmentEnum.ON_LEFT && checkPointOnP1.getHorizontalReport() == HorizontalPositionSegmentEnum.ON_LEFT) {
			// P0 and P1 both on the left of the reference segment.
			intersectionReport = KIntersectionReport.NO_INTERSECTION;
			intersectionSegmentReport = KIntersectionSegmentReport.SEGM_ON_LEFT;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0298: SEGM_ON_LEFT - Intersected segment is on left of related segment NO_INTERSECTION.");
		}
		else if (checkPointOnP0.getHorizontalReport() == HorizontalPositionSegmentEnum.ON_RIGHT && checkPointOnP1.getHorizontalReport() == HorizontalPositionSegmentEnum.ON_RIGHT) {
			// P0 and P1 both on the right of the reference segment.
			intersectionReport = KIntersectionReport.NO_INTERSECTION;
			intersectionSegmentReport = KIntersectionSegmentReport.SEGM_ON_RIGHT;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0298: SEGM_ON_RIGHT - Intersected segment is on right of related segment NO_INTERSECTION.");
		}
		// Mixed sides, or any ALONG end, leave the report UNDEFINED; the towards flag is always
		// false here.
		result = new KGeoIntersectionData(intersectionList, intersectionReport, intersectionSegmentReport, false);
		return result;
	}

	/**
	 * Rejects second segments that lie wholly before V0 or after V1 of the reference segment,
	 * returning NO_INTERSECTION with SEGM_BEFORE or SEGM_AFTER and no items. Any other layout
	 * stays UNDEFINED, which getSegmentPosition passes on to the crossing search.
	 */
	static KGeoIntersectionData isSegmentBeforeAfter(KGeoPoint2D initialPointFirstSegment, KGeoPoint2D finalPointFirstSegment, KGeoPoint2D initialPointSecondSegment, KGeoPoint2D finalPointSecondSegment,
			KSegmentPositionData checkPointOnP0, KSegmentPositionData checkPointOnP1, KSegmentPositionData checkPointOnV0, KSegmentPositionData checkPointOnV1) {

		KGeoIntersectionData result = null;
		ArrayList<KIntersectionItem> intersectionList = new ArrayList<KIntersectionItem>();
		KIntersectionReport intersectionReport = KIntersectionReport.UNDEFINED;
		KIntersectionSegmentReport intersectionSegmentReport = KIntersectionSegmentReport.SEGM_UNDEFINED;
		boolean intersectionSegmentTowards = false;

		// The result is BEFORE when both ends are vertically BEFORE, or when one end is on the
		// backward extension and the other is ON_LEFT or ON_RIGHT. The AFTER test that follows is
		// the mirror image, using the forward extension.
		if ((checkPointOnP0.getVerticalReport() == VerticalPositionSegmentEnum.BEFORE && checkPointOnP1.getVerticalReport() == VerticalPositionSegmentEnum.BEFORE)
				|| ((checkPointOnP0.getAlongCases() == SegmentPositionEnum.ON_BACKWARD_EXTENSION)
						&& (checkPointOnP1.getHorizontalReport() == HorizontalPositionSegmentEnum.ON_LEFT || checkPointOnP1.getHorizontalReport() == HorizontalPositionSegmentEnum.ON_RIGHT))
				|| ((checkPointOnP1.getAlongCases() == SegmentPositionEnum.ON_BACKWARD_EXTENSION)
						&& (checkPointOnP0.getHorizontalReport() == HorizontalPositionSegmentEnum.ON_LEFT || checkPointOnP0.getHorizontalReport() == HorizontalPositionSegmentEnum.ON_RIGHT))) {
			// Segment before the reference segment.
			intersectionReport = KIntersectionReport.NO_INTERSECTION;
			intersectionSegmentReport = KIntersectionSegmentReport.SEGM_BEFORE;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0298: SEGM_BEFORE - Intersected segment is before of related segment NO_INTERSECTION.");
		}
		else if ((checkPointOnP0.getVerticalReport() == VerticalPositionSegmentEnum.AFTER && checkPointOnP1.getVerticalReport() == VerticalPositionSegmentEnum.AFTER)
				|| ((checkPointOnP0.getAlongCases() == SegmentPositionEnum.ON_FORWARD_EXTENSION)
						&& (checkPointOnP1.getHorizontalReport() == HorizontalPositionSegmentEnum.ON_LEFT || checkPointOnP1.getHorizontalReport() == HorizontalPositionSegmentEnum.ON_RIGHT))
				|| ((checkPointOnP1.getAlongCases() == SegmentPositionEnum.ON_FORWARD_EXTENSION)
						&& (checkPointOnP0.getHorizontalReport() == HorizontalPositionSegmentEnum.ON_LEFT || checkPointOnP0.getHorizontalReport() == HorizontalPositionSegmentEnum.ON_RIGHT))) {
			// Segment after the reference segment.
			intersectionReport = KIntersectionReport.NO_INTERSECTION;
			// AFTER is reached only when the BEFORE conditions have failed.
			intersectionSegmentReport = KIntersectionSegmentReport.SEGM_AFTER;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0298: SEGM_AFTER - Intersected segment is after of related segment NO_INTERSECTION.");
		}
		else {
			// V0 and V1 on the same side of the second segment.
			if ((checkPointOnV0.getHorizontalReport() == HorizontalPositionSegmentEnum.ON_RIGHT && checkPointOnV1.getHorizontalReport() == HorizontalPositionSegmentEnum.ON_RIGHT)
					|| (checkPointOnV0.getHorizontalReport() == HorizontalPositionSegmentEnum.ON_LEFT && checkPointOnV1.getHorizontalReport() == HorizontalPositionSegmentEnum.ON_LEFT)) {

				// Reached when V0 and V1 are both on the same side of the second segment. Here one
				// end of P0P1 being BEFORE or AFTER is enough to decide, and BEFORE is tested
				// first. If neither end is BEFORE or AFTER, the report stays UNDEFINED.
				if (checkPointOnP0.getVerticalReport() == VerticalPositionSegmentEnum.BEFORE || checkPointOnP1.getVerticalReport() == VerticalPositionSegmentEnum.BEFORE) {
					intersectionReport = KIntersectionReport.NO_INTERSECTION;
					intersectionSegmentReport = KIntersectionSegmentReport.SEGM_BEFORE;
					TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0298: SEGM_BEFORE - Intersected segment is before of related segment NO_INTERSECTION.");
				}
				else if (checkPointOnP0.getVerticalReport() == VerticalPositionSegmentEnum.AFTER || checkPointOnP1.getVerticalReport() == VerticalPositionSegmentEnum.AFTER) {
					intersectionReport = KIntersectionReport.NO_INTERSECTION;
					intersectionSegmentReport = KIntersectionSegmentReport.SEGM_AFTER;
					TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0298: SEGM_AFTER - Intersected segment is after of related segment NO_INTERSECTION.");
				}
			}
		}
		result = new KGeoIntersectionData(intersectionList, intersectionReport, intersectionSegmentReport, false);

		return result;
	}

	/**
	 * Handles a single contact point: one end of either segment is on or inside the other while
	 * the paired end is not belonging. The result is INTERSECTION_OK with SEGM_TOUCH and one item.
	 * Cases for P0 and P1 are tried before those for V0 and V1, so when several hold the contact
	 * is reported at an end of the second segment; towards is always false.
	 */
	static KGeoIntersectionData isSegmentTouch(KGeoPoint2D initialPointFirstSegment, KGeoPoint2D finalPointFirstSegment, KGeoPoint2D initialPointSecondSegment, KGeoPoint2D finalPointSecondSegment,
			KSegmentPositionData checkPointOnP0, KSegmentPositionData checkPointOnP1, KSegmentPositionData checkPointOnV0, KSegmentPositionData checkPointOnV1, KGeodeticSegmentData segmentDataP0P1,
			KGeodeticSegmentData segmentDataP0V0, KGeodeticSegmentData segmentDataP0V1) throws OutOfRangeException {
		KGeoIntersectionData result = null;

		ArrayList<KIntersectionItem> intersectionList = new ArrayList<KIntersectionItem>();
		KIntersectionItem intersectionItem = null;
		KIntersectionReport intersectionReport = KIntersectionReport.UNDEFINED;
		KIntersectionSegmentReport intersectionSegmentReport = KIntersectionSegmentReport.SEGM_UNDEFINED;
		boolean intersectionSegmentTowards = false;
		double distanceP0P1 = segmentDataP0P1.getLengthMeter();
		double distanceP0V0 = segmentDataP0V0.getLengthMeter();
		double distanceP0V1 = segmentDataP0V1.getLengthMeter();

		// P0 on V0 gives an item for P0 at distance 0. The not-belonging test on P1 limits this
		// case to one contact point.
		if (checkPointOnP0.getAlongCases() == SegmentPositionEnum.ON_FIRST_VERTEX && !checkPointOnP1.isBelonging()) {
			// P0 on V0 and P1 not belonging to the reference segment.
			intersectionReport = KIntersectionReport.INTERSECTION_OK;

			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0319: INTERSECTION_OK - There is one intersection with the given segment.");

			intersectionSegmentReport = KIntersectionSegmentReport.SEGM_TOUCH;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0318: SEGM_TOUCH - Intersected segment touch related segment and viceversa.");

			intersectionItem = new KIntersectionItem(initialPointSecondSegment, KIntersectionPointReport.TOUCH_ON_VERTEX, 0.0);
			intersectionList.add(intersectionItem);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0299: TOUCH_ON_VERTEX - Intersection attribute of point V0.");
		}
		else if (checkPointOnP0.getAlongCases() == SegmentPositionEnum.BELONGING && !checkPointOnP1.isBelonging()) {
			// P0 inside the reference segment and P1 not belonging to it.
			intersectionReport = KIntersectionReport.INTERSECTION_OK;

			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0319: INTERSECTION_OK - There is one intersection with the given segment.");

			intersectionSegmentReport = KIntersectionSegmentReport.SEGM_TOUCH;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0318: SEGM_TOUCH - Intersected segment touch related segment and viceversa.");

			intersectionItem = new KIntersectionItem(initialPointSecondSegment, KIntersectionPointReport.TOUCH_INTO, 0.0);
			intersectionList.add(intersectionItem);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0314: TOUCH_INTO - Intersection attribute of point P0.");
		}
		else if (checkPointOnP0.getAlongCases() == SegmentPositionEnum.ON_LAST_VERTEX && !checkPointOnP1.isBelonging()) {
			// P0 on V1 and P1 not belonging to the reference segment.
			intersectionReport = KIntersectionReport.INTERSECTION_OK;

			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0319: INTERSECTION_OK - There is one intersection with the given segment.");

			intersectionSegmentReport = KIntersectionSegmentReport.SEGM_TOUCH;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0318: SEGM_TOUCH - Intersected segment touch related segment and viceversa.");

			intersectionItem = new KIntersectionItem(initialPointSecondSegment, KIntersectionPointReport.TOUCH_ON_VERTEX, 0.0);
			intersectionList.add(intersectionItem);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0299: TOUCH_ON_VERTEX - Intersection attribute of point V1.");
		}
		else if (checkPointOnP1.getAlongCases() == SegmentPositionEnum.ON_FIRST_VERTEX && !checkPointOnP0.isBelonging()) {
			// P1 on V0 and P0 not belonging to the reference segment.
			intersectionReport = KIntersectionReport.INTERSECTION_OK;

			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0319: INTERSECTION_OK - There is one intersection with the given segment.");

			intersectionSegmentReport = KIntersectionSegmentReport.SEGM_TOUCH;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0318: SEGM_TOUCH - Intersected segment touch related segment and viceversa.");

			// Contacts at P1 use distanceP0P1, because all distances run from P0 along the second
			// segment.
			intersectionItem = new KIntersectionItem(finalPointSecondSegment, KIntersectionPointReport.TOUCH_ON_VERTEX, distanceP0P1);
			intersectionList.add(intersectionItem);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0299: TOUCH_ON_VERTEX - Intersection attribute of point V0.");
		}
		else if (checkPointOnP1.getAlongCases() == SegmentPositionEnum.BELONGING && !checkPointOnP0.isBelonging()) {
			// P1 inside the reference segment and P0 not belonging to it.
			intersectionReport = KIntersectionReport.INTERSECTION_OK;

			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0319: INTERSECTION_OK - There is one intersection with the given segment.");

			intersectionSegmentReport = KIntersectionSegmentReport.SEGM_TOUCH;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0318: SEGM_TOUCH - Intersected segment touch related segment and viceversa.");

			intersectionItem = new KIntersectionItem(finalPointSecondSegment, KIntersectionPointReport.TOUCH_INTO, distanceP0P1);
			intersectionList.add(intersectionItem);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0314: TOUCH_INTO - Intersection attribute of point P1.");
		}
		else if (checkPointOnP1.getAlongCases() == SegmentPositionEnum.ON_LAST_VERTEX && !checkPointOnP0.isBelonging()) {
			// P1 on V1 and P0 not belonging to the reference segment.
			intersectionReport = KIntersectionReport.INTERSECTION_OK;

			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0319: INTERSECTION_OK - There is one intersection with the given segment.");

			intersectionSegmentReport = KIntersectionSegmentReport.SEGM_TOUCH;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0318: SEGM_TOUCH - Intersected segment touch related segment and viceversa.");

			intersectionItem = new KIntersectionItem(finalPointSecondSegment, KIntersectionPointReport.TOUCH_ON_VERTEX, distanceP0P1);
			intersectionList.add(intersectionItem);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0299: TOUCH_ON_VERTEX - Intersection attribute of point V1.");
		}
		else if (checkPointOnV0.getAlongCases() == SegmentPositionEnum.BELONGING && !checkPointOnV1.isBelonging()) {
			// V0 inside the second segment and V1 not belonging to it.
			intersectionReport = KIntersectionReport.INTERSECTION_OK;

			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0319: INTERSECTION_OK - There is one intersection with the given segment.");

			intersectionSegmentReport = KIntersectionSegmentReport.SEGM_TOUCH;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0318: SEGM_TOUCH - Intersected segment touch related segment and viceversa.");

			// A reference vertex inside the second segment is reported at its own distance from
			// P0, taken from segmentDataP0V0 or segmentDataP0V1. The point report is still
			// TOUCH_ON_VERTEX.
			intersectionItem = new KIntersectionItem(initialPointFirstSegment, KIntersectionPointReport.TOUCH_ON_VERTEX, distanceP0V0);
			intersectionList.add(intersectionItem);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0299: TOUCH_ON_VERTEX - Intersection attribute of point V0.");
		}
		else if (checkPointOnV1.getAlongCases() == SegmentPositionEnum.BELONGING && !checkPointOnV0.isBelonging()) {
			// V1 inside the second segment and V0 not belonging to it.
			intersectionReport = KIntersectionReport.INTERSECTION_OK;

			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0319: INTERSECTION_OK - There is one intersection with the given segment.");

			intersectionSegmentReport = KIntersectionSegmentReport.SEGM_TOUCH;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0318: SEGM_TOUCH - Intersected segment touch related segment and viceversa.");

			intersectionItem = new KIntersectionItem(finalPointFirstSegment, KIntersectionPointReport.TOUCH_ON_VERTEX, distanceP0V1);
			intersectionList.add(intersectionItem);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0299: TOUCH_ON_VERTEX - Intersection attribute of point V1.");
		}
		// If nothing matches, the report stays UNDEFINED and the list stays empty.
		result = new KGeoIntersectionData(intersectionList, intersectionReport, intersectionSegmentReport, intersectionSegmentTowards);

		return result;
	}

	/**
	 * Classifies the second segment P0P1 against the reference segment V0V1. Tests run in a fixed
	 * order (lying, left/right, included, extension, touch, before/after), each only while the
	 * previous result is UNDEFINED, and computeGeodeticIntersection runs last. Later tests rely on
	 * earlier ones having claimed their cases, so reordering them changes results. Vertex-to-point
	 * leg data is computed only when the stage that needs it is reached.
	 */
	static KGeoIntersectionData getSegmentPosition(KGeoPoint2D initialPointFirstSegment, KGeoPoint2D finalPointFirstSegment, KGeoPoint2D initialPointSecondSegment, KGeoPoint2D finalPointSecondSegment,
			KGeodeticSegmentData segmentDataV0V1, KGeodeticSegmentData segmentDataP0P1) throws OutOfRangeException {
		KGeoIntersectionData result = null;
		KSegmentPositionData checkPointOnP0 = null;
		KSegmentPositionData checkPointOnP1 = null;
		KSegmentPositionData checkPointOnV0 = null;
		KSegmentPositionData checkPointOnV1 = null;
		KGeodeticSegmentData segmentDataV0P0 = null;
		KGeodeticSegmentData segmentDataV1P0 = null;
		KGeodeticSegmentData segmentDataV0P1 = null;
		KGeodeticSegmentData segmentDataV1P1 = null;
		KGeodeticSegmentData segmentDataP0V0 = null;
		KGeodeticSegmentData segmentDataP0V1 = null;
		KGeodeticSegmentData segmentDataP1V0 = null;
		KGeodeticSegmentData segmentDataP1V1 = null;

		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0234: Check on segment position relativeto reference segment.");

		// Check segment lying.
		result = isSegmentLying(initialPointFirstSegment, finalPointFirstSegment, initialPointSecondSegment, finalPointSecondSegment, segmentDataP0P1);

		// Identical or reversed endpoints are settled before any leg from a vertex to the other
		// segment's points is built.
		if (result.getIntersectionReport() == KIntersectionReport.UNDEFINED) {

			// Legs from each reference vertex to P0 and P1, used to place P0 and P1 relative to
			// V0V1.
			segmentDataV0P0 = KSegment2D.computeBasicDataCore(initialPointFirstSegment, initialPointSecondSegment);

			segmentDataV1P0 = KSegment2D.computeBasicDataCore(finalPointFirstSegment, initialPointSecondSegment);

			segmentDataV0P1 = KSegment2D.computeBasicDataCore(initialPointFirstSegment, finalPointSecondSegment);

			segmentDataV1P1 = KSegment2D.computeBasicDataCore(finalPointFirstSegment, finalPointSecondSegment);

			// Check on point position along reference segment.
			checkPointOnP0 = getPointPositions(initialPointFirstSegment, finalPointFirstSegment, initialPointSecondSegment, segmentDataV0V1, segmentDataV0P0, segmentDataV1P0);

			// P0 and P1 are placed with V0V1 as the segment. The leg from V0 is compared with the
			// initial bearing, and the leg from V1 with the final bearing.
			checkPointOnP1 = getPointPositions(initialPointFirstSegment, finalPointFirstSegment, finalPointSecondSegment, segmentDataV0V1, segmentDataV0P1, segmentDataV1P1);

			// Check segment on left or on rigth of reference segment.
			result = isSegmentOnLeftRight(initialPointFirstSegment, finalPointFirstSegment, initialPointSecondSegment, finalPointSecondSegment, checkPointOnP0, checkPointOnP1);

			// If both ends are strictly on one side, the search ends here with NO_INTERSECTION.
			if (result.getIntersectionReport() == KIntersectionReport.UNDEFINED) {
				// Check segment included.
				result = isSegmentIncluded(initialPointFirstSegment, finalPointFirstSegment, initialPointSecondSegment, finalPointSecondSegment, checkPointOnP0, checkPointOnP1, segmentDataP0P1,
						segmentDataV0P0, segmentDataV0P1);

				// From here on, reverse legs from P0 and P1 to each reference vertex are needed to
				// place V0 and V1 relative to P0P1.
				if (result.getIntersectionReport() == KIntersectionReport.UNDEFINED) {

					segmentDataP0V0 = KSegment2D.computeBasicDataCore(initialPointSecondSegment, initialPointFirstSegment);
					segmentDataP0V1 = KSegment2D.computeBasicDataCore(initialPointSecondSegment, finalPointFirstSegment);
					segmentDataP1V0 = KSegment2D.computeBasicDataCore(finalPointSecondSegment, initialPointFirstSegment);
					segmentDataP1V1 = KSegment2D.computeBasicDataCore(finalPointSecondSegment, finalPointFirstSegment);

					// Check on point position along the second segment.
					checkPointOnV0 = getPointPositions(initialPointSecondSegment, finalPointSecondSegment, initialPointFirstSegment, segmentDataP0P1, segmentDataP0V0, segmentDataP1V0);

					// The roles swap: P0P1 becomes the segment, and V0 and V1 become the tested
					// points.
					checkPointOnV1 = getPointPositions(initialPointSecondSegment, finalPointSecondSegment, finalPointFirstSegment, segmentDataP0P1, segmentDataP0V1, segmentDataP1V1);

					// Check segment on extension.
					result = isSegmentOnExtension(initialPointFirstSegment, finalPointFirstSegment, initialPointSecondSegment, finalPointSecondSegment, checkPointOnP0, checkPointOnP1, checkPointOnV0,
							checkPointOnV1, segmentDataP0P1, segmentDataV0P0, segmentDataV1P0);

					if (result.getIntersectionReport() == KIntersectionReport.UNDEFINED) {
						// Check segment touch.

						result = isSegmentTouch(initialPointFirstSegment, finalPointFirstSegment, initialPointSecondSegment, finalPointSecondSegment, checkPointOnP0, checkPointOnP1, checkPointOnV0,
								checkPointOnV1, segmentDataP0P1, segmentDataP0V0, segmentDataP0V1);

						if (result.getIntersectionReport() == KIntersectionReport.UNDEFINED) {
							// Check segment before or after.

							result = isSegmentBeforeAfter(initialPointFirstSegment, finalPointFirstSegment, initialPointSecondSegment, finalPointSecondSegment, checkPointOnP0, checkPointOnP1, checkPointOnV0,
									checkPointOnV1);

							// Only a layout not claimed by any earlier test reaches the crossing
							// search. That search starts at P0 and judges sides from V0 against
							// V0V1's bearing.
							if (result.getIntersectionReport() == KIntersectionReport.UNDEFINED) {
								// Check segment is crossed.
								result = computeGeodeticIntersection(initialPointSecondSegment, initialPointFirstSegment, segmentDataV0V1, segmentDataP0P1, segmentDataV0P0);
							}
						}
					}
				}
			}
		}

		// Returns the first result that is not UNDEFINED, or the crossing search's result, which
		// is NO_INTERSECTION when that search finds nothing.
		return result;
	}

	/**
	 * Bisection search for where the second segment, starting at initialPointSegment with data
	 * segmentDataP0P1, crosses the reference direction through initialReferencePoint. A point's
	 * side is the sign of the angle between the bearing from the reference point to it and V0V1's
	 * initial bearing. The walk advances while probes stay on the start point's side. It returns
	 * one CROSSING item with its distance from the start, or NO_INTERSECTION with an empty list.
	 */
	static KGeoIntersectionData computeGeodeticIntersection(KGeoPoint2D initialPointSegment, KGeoPoint2D initialReferencePoint, KGeodeticSegmentData segmentDataV0V1, KGeodeticSegmentData segmentDataP0P1,
			KGeodeticSegmentData segmentDataV0P0) throws OutOfRangeException {
		KGeoIntersectionData result = null;
		KIntersectionReport intersectionReport = KIntersectionReport.NO_INTERSECTION;
		KIntersectionSegmentReport intersectionSegmentReport = KIntersectionSegmentReport.SEGM_UNDEFINED;
		ArrayList<KIntersectionItem> intersectionDataList = new ArrayList<KIntersectionItem>();
		KIntersectionItem intersectionItem = null;
		KPointAtDistanceData pointDataP0PX = null;
		KGeoPoint2D pointP0 = null;
		KGeoPoint2D pointPX = null;
		KGeodeticSegmentData segmentV0Px = null;
		HorizontalPositionSegmentEnum positionPX = HorizontalPositionSegmentEnum.ON_LEFT;
		HorizontalPositionSegmentEnum positionP0 = HorizontalPositionSegmentEnum.ON_LEFT;
		int index = 0;
		boolean isAddedDistance = false;
		double deltaAngleV0P0 = 0.0;
		double deltaAngle = 0;
		double finalBearingP0PX = 0.0;
		double refAngle = segmentDataP0P1.getInitialBearingAngle().getAngleRad();
		// The step starts at the full P0P1 length and is halved before each probe.
		double resultDistance = segmentDataP0P1.getLengthMeter();
		double distanceP0PX = 0;
		double ERROR_DISTANCE = 0.0871681894498504;

		// pointP0 is the current accepted point and moves forward during the walk, while
		// positionP0 keeps the side of the original start.
		pointP0 = initialPointSegment;

		deltaAngleV0P0 = KBearing.computeDeltaAngle(segmentDataV0P0.getInitialBearingAngle().getAngleRad(), segmentDataV0V1.getInitialBearingAngle().getAngleRad());

		// A negative angle means left and zero counts as right; every probe follows the same rule.
		if (DataManager.isLessThan(deltaAngleV0P0, 0.0, 0.0)) {
			positionP0 = HorizontalPositionSegmentEnum.ON_LEFT;
		}
		else {
			positionP0 = HorizontalPositionSegmentEnum.ON_RIGHT;
		}

		// Bisection along the second segment until the step is below the distance tolerance.
		for (index = 0; index < ConstantValues.MAX_NUM_ITERATION; index++) {
			resultDistance = (resultDistance / 2);

			// The probe is placed one step ahead along the current heading. If it is accepted, its
			// final direction becomes the heading, so the walk follows the geodesic.
			pointDataP0PX = pointP0.getPointAtDistanceAlongDirectionCore(refAngle, resultDistance);

			pointPX = pointDataP0PX.getCalculatedPoint();

			finalBearingP0PX = pointDataP0PX.getFinalDirection().getAngleRad();

			segmentV0Px = KSegment2D.computeBasicDataCore(initialReferencePoint, pointPX);

			// The probe's side is judged from the bearing from the reference start point, not from
			// the nearest point of the reference segment.
			deltaAngle = KBearing.computeDeltaAngle(segmentV0Px.getInitialBearingAngle().getAngleRad(), segmentDataV0V1.getInitialBearingAngle().getAngleRad());

			if (DataManager.isLessThan(deltaAngle, 0.0, 0.0)) {
				positionPX = HorizontalPositionSegmentEnum.ON_LEFT;
			}
			else {
				positionPX = HorizontalPositionSegmentEnum.ON_RIGHT;
			}
			isAddedDistance = false;
			// A probe still on the start's side means the crossing is farther on, so the probe is
			// accepted and its step is added to distanceP0PX. Otherwise the next, halved step
			// starts again from the same point.
			if ((positionPX == HorizontalPositionSegmentEnum.ON_LEFT && positionP0 == HorizontalPositionSegmentEnum.ON_LEFT)
					|| (positionPX == HorizontalPositionSegmentEnum.ON_RIGHT && positionP0 == HorizontalPositionSegmentEnum.ON_RIGHT)) {
				pointP0 = pointPX;
				refAngle = finalBearingP0PX;
				distanceP0PX += resultDistance;
				isAddedDistance = true;
			}
			// The search stops once the step is no larger than ERROR_DISTANCE. Example with P0P1 =
			// 1000 m: steps 500, 250 and so on reach 1000/16384, about 0.061 m, on the 14th probe,
			// the first at or below 0.0871681894498504. Fewer allowed iterations end in
			// NO_INTERSECTION.
			if (DataManager.isLessEqualTo(resultDistance, ERROR_DISTANCE, 0.0)) {
				intersectionReport = KIntersectionReport.INTERSECTION_OK;
				intersectionSegmentReport = KIntersectionSegmentReport.SEGM_CROSSED;

				// An accepted probe sits exactly at distanceP0PX. A rejected one lies one step
				// past the current point, so the step is added to report its distance.
				if (isAddedDistance) {
					intersectionItem = new KIntersectionItem(pointPX, KIntersectionPointReport.CROSSING, distanceP0PX);
				}
				else {
					intersectionItem = new KIntersectionItem(pointPX, KIntersectionPointReport.CROSSING, (distanceP0PX + resultDistance));
				}
				intersectionDataList.add(intersectionItem);
				intersectionSegmentReport = KIntersectionSegmentReport.SEGM_CROSSED;
				break;
			}
		}
		TraceAccess.getInstance().debugInternal("getGeodeticIntersection(): " + index + " number of iteration.");

		// The towards flag is always false for a crossing.
		result = new KGeoIntersectionData(intersectionDataList, intersectionReport, intersectionSegmentReport, false);

		return result;
	}

	/**
	 * Boolean test of whether the two segments meet. It returns true at once if any endpoint of
	 * one equals an endpoint of the other. Otherwise it returns true only when each segment's ends
	 * lie on opposite sides of the other segment's initial direction, as seen from that segment's
	 * first vertex.
	 */
	static boolean isSegmentIntersected(KGeoPoint2D initialPointFirstSegment, KGeoPoint2D finalPointFirstSegment, KGeoPoint2D initialPointSecondSegment, KGeoPoint2D finalPointSecondSegment,
			KGeodeticSegmentData segmentDataV0V1, KGeodeticSegmentData segmentDataP0P1) throws OutOfRangeException {
		double deltaAngleV0P0 = 0.0;
		double deltaAngleV0P1 = 0.0;
		double deltaAngleP0V0 = 0.0;
		double deltaAngleP0V1 = 0.0;
		KGeodeticSegmentData segmentDataV0P0 = null;
		KGeodeticSegmentData segmentDataV0P1 = null;
		KGeodeticSegmentData segmentDataP0V0 = null;
		KGeodeticSegmentData segmentDataP0V1 = null;
		boolean intersection = false;

		// Endpoint equality uses KGeoPoint2D.equals; the straddle tests run only when no endpoint
		// is shared.
		if (!initialPointFirstSegment.equals(initialPointSecondSegment) && !initialPointFirstSegment.equals(finalPointSecondSegment) && !finalPointFirstSegment.equals(initialPointSecondSegment)
				&& !finalPointFirstSegment.equals(finalPointSecondSegment)) {
			segmentDataV0P0 = KSegment2D.computeBasicDataCore(initialPointFirstSegment, initialPointSecondSegment);

			segmentDataV0P1 = KSegment2D.computeBasicDataCore(initialPointFirstSegment, finalPointSecondSegment);

			deltaAngleV0P0 = KBearing.computeMinAngleBetweenDirectionCore(segmentDataV0P0.getInitialBearingAngle().getAngleRad(), segmentDataV0V1.getInitialBearingAngle().getAngleRad(),
					4.8481370029662685e-09);

			deltaAngleV0P1 = KBearing.computeMinAngleBetweenDirectionCore(segmentDataV0P1.getInitialBearingAngle().getAngleRad(), segmentDataV0V1.getInitialBearingAngle().getAngleRad(),
					4.8481370029662685e-09);

			// P0 and P1 straddle V0V1's direction when their signed angles have opposite signs or
			// either is zero, so an end lying on the line still passes. Example: +0.3 and -0.2 rad
			// pass; +0.3 and +0.1 fail, and the second test is skipped.
			if ((DataManager.isLessEqualTo(deltaAngleV0P0, 0.0, 0.0) && DataManager.isGreaterEqualTo(deltaAngleV0P1, 0.0, 0.0))
					|| (DataManager.isGreaterEqualTo(deltaAngleV0P0, 0.0, 0.0) && DataManager.isLessEqualTo(deltaAngleV0P1, 0.0, 0.0))) {

				// Built only after the first test passes: the same straddle test with roles
				// swapped, from P0 against P0P1's initial bearing.
				segmentDataP0V0 = KSegment2D.computeBasicDataCore(initialPointSecondSegment, initialPointFirstSegment);

				segmentDataP0V1 = KSegment2D.computeBasicDataCore(initialPointSecondSegment, finalPointFirstSegment);

				deltaAngleP0V0 = KBearing.computeMinAngleBetweenDirectionCore(segmentDataP0V0.getInitialBearingAngle().getAngleRad(), segmentDataP0P1.getInitialBearingAngle().getAngleRad(),
						4.8481370029662685e-09);

				deltaAngleP0V1 = KBearing.computeMinAngleBetweenDirectionCore(segmentDataP0V1.getInitialBearingAngle().getAngleRad(), segmentDataP0P1.getInitialBearingAngle().getAngleRad(),
						4.8481370029662685e-09);

				if ((DataManager.isLessEqualTo(deltaAngleP0V0, 0.0, 0.0) && DataManager.isGreaterEqualTo(deltaAngleP0V1, 0.0, 0.0))
						|| (DataManager.isGreaterEqualTo(deltaAngleP0V0, 0.0, 0.0) && DataManager.isLessEqualTo(deltaAngleP0V1, 0.0, 0.0))) {
					intersection = true;
					TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2040: The two segment are intersected.");
				}
			}
		}
		else {
			// Shared endpoints count as an intersection without any bearing work.
			intersection = true;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2041: At least one point of the first segment" + "is equal to at least one point of the second segment.");
		}
		return intersection;
	}

	/**
	 * Places Q relative to P0P1 with spherical cross-track and along-track formulas on a sphere of
	 * radius WGS84Parameters.EQ_RADIUS. It writes the cross-track distance to
	 * distRefPointToProjPoint[0] and the along-track distance from P0 to
	 * distInitPointToProjPoint[0]. Because acos gives no negative along-track values, the
	 * direction is recovered from a bearing test for AFTER and from a second pass from P1 for
	 * BEFORE; the default result is BELONGING.
	 */
	static VerticalPositionSegmentEnum getPointPositionAndDistance(KGeodeticSegmentData segmentDataP0P1, KGeodeticSegmentData segmentDataP0Q, KGeodeticSegmentData segmentDataP1Q,
			double[] distRefPointToProjPoint, double[] distInitPointToProjPoint) {
		VerticalPositionSegmentEnum result = VerticalPositionSegmentEnum.BELONGING;
		double distFinalPointToProjPoint = 0.0;
		double initialBearingP1P0Rad = 0.0;
		double initBearP1P0RadNormalized = 0.0;
		double distRefPointToInvertedSegment = 0.0;
		double deltaAngleP0Q = 0.0;

		// Signed bearing difference at P0; only its size is used, in the AFTER test.
		deltaAngleP0Q = KBearing.computeDeltaAngle(segmentDataP0Q.getInitialBearingAngle().getAngleRad(), segmentDataP0P1.getInitialBearingAngle().getAngleRad());

		// Cross-track distance is asin(sin(d/R) * sin(theta)) * R, where d is the P0-to-Q length
		// and theta is the bearing difference. The absolute value drops which side Q is on.
		distRefPointToProjPoint[0] = Math.abs(Math.asin(Math.sin(segmentDataP0Q.getLengthMeter() / WGS84Parameters.EQ_RADIUS)
				* Math.sin(segmentDataP0Q.getInitialBearingAngle().getAngleRad() - segmentDataP0P1.getInitialBearingAngle().getAngleRad())) * WGS84Parameters.EQ_RADIUS);

		// Along-track distance from P0 to the foot is acos(cos(d/R) / cos(xt/R)) * R. It is never
		// negative, so a point 300 m behind P0 and one 300 m ahead both give 300.
		distInitPointToProjPoint[0] = Math.abs(Math.acos(Math.cos(segmentDataP0Q.getLengthMeter() / WGS84Parameters.EQ_RADIUS)
				/ Math.cos(distRefPointToProjPoint[0] / WGS84Parameters.EQ_RADIUS)) * WGS84Parameters.EQ_RADIUS);

		// A foot within ERROR_RANGE_THRESHOLD of P0 means ON_FIRST_VERTEX, whichever side Q is on.
		if (DataManager.isEqualTo(distInitPointToProjPoint[0], 0.0, ThresholdParameters.ERROR_RANGE_THRESHOLD)) {
			result = VerticalPositionSegmentEnum.ON_FIRST_VERTEX;
		}
		else if (DataManager.isGreaterThan(distInitPointToProjPoint[0], segmentDataP0P1.getLengthMeter(), ThresholdParameters.ERROR_RANGE_THRESHOLD)
				&& DataManager.isLessThan(Math.abs(deltaAngleP0Q), ConstantValues.CIRCLE_QUARTER_RAD, 4.8481370029662685e-09)) {
			// Being beyond the length alone could also mean being behind P0, so AFTER also needs Q
			// within a quarter circle of the initial bearing. Example on a 1000 m segment: Q 1200
			// m ahead gives along 1200 and an angle near 0, so AFTER. Q 1200 m behind gives along
			// 1200 but an angle near pi, so it falls through to the P1 test.
			result = VerticalPositionSegmentEnum.AFTER;
		}
		else {
			// From P1 the segment is reversed: the final bearing plus pi is the direction back
			// toward P0, normalised before use.
			initialBearingP1P0Rad = segmentDataP0P1.getFinalBearingAngle().getAngleRad() + Math.PI;

			initBearP1P0RadNormalized = KBearing.roundNormalization(initialBearingP1P0Rad);

			// The same cross-track and along-track formulas again, this time from P1 along the
			// reversed direction.
			distRefPointToInvertedSegment = Math.abs(Math.asin(Math.sin(segmentDataP1Q.getLengthMeter() / WGS84Parameters.EQ_RADIUS)
					* Math.sin(segmentDataP1Q.getInitialBearingAngle().getAngleRad() - initBearP1P0RadNormalized)) * WGS84Parameters.EQ_RADIUS);

			distFinalPointToProjPoint = Math.abs(Math.acos(Math.cos(segmentDataP1Q.getLengthMeter() / WGS84Parameters.EQ_RADIUS)
					/ Math.cos(distRefPointToInvertedSegment / WGS84Parameters.EQ_RADIUS)) * WGS84Parameters.EQ_RADIUS);

			if (DataManager.isEqualTo(distFinalPointToProjPoint, 0.0, ThresholdParameters.ERROR_RANGE_THRESHOLD)) {
				result = VerticalPositionSegmentEnum.ON_LAST_VERTEX;
				// On the last vertex the along-track output is overwritten with the full segment
				// length, so it stays a distance measured from P0.
				distInitPointToProjPoint[0] = segmentDataP0P1.getLengthMeter();
			}
			else if (DataManager.isGreaterThan(distFinalPointToProjPoint, segmentDataP0P1.getLengthMeter(), ThresholdParameters.ERROR_RANGE_THRESHOLD)) {
				// A foot farther from P1 than the segment length, on the reversed side, lies
				// behind P0. Example on a 1000 m segment: Q 300 m behind P0 gives 1300 from P1, so
				// BEFORE. Q 400 m along gives 600 from P1, so BELONGING remains.
				result = VerticalPositionSegmentEnum.BEFORE;
			}
		}
		// In the BEFORE case distInitPointToProjPoint[0] still holds the unsigned along-track
		// value from P0, for example 300 in the case above.
		return result;
	}
}
