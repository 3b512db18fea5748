/*
 * Models an arc of a circle on the geodetic surface, fixed by a start point, an end point, a turn
 * direction and a circle, and answers geometric questions about it. The constructors build or
 * accept the circle, derive or accept the turn, and cache the start-to-end geodesic data.
 * computeArcOfCircleCore turns the arc into a sweep angle, a length and evenly spaced points. Its
 * radials also feed the membership test, which pairs a distance-from-centre check with
 * checkAzimuthInsideSector. Arc–segment intersection starts in getGeoArcIntersectionCore and runs
 * down through checkOnVertex, checkOnSectorFirst and checkOnSectorSecond to a bisection search,
 * all sharing one result list and two one-element report arrays that updateIntersectionDataList
 * moves from no intersection to one point and then two.
 */
package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.ArcPositionEnum;
import com.calnevel.cpr.comw.kinematics.enumeration.HorizontalPositionSegmentEnum;
import com.calnevel.cpr.comw.kinematics.enumeration.KBoundingTypology;
import com.calnevel.cpr.comw.kinematics.enumeration.KCheckOnPointCircleReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KCheckOnPointReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KIntersectionPointReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KIntersectionReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KIntersectionSegmentReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KOrthogonalProjectionReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KTurnDirectionEnum;
import com.calnevel.cpr.comw.kinematics.enumeration.SegmentPositionEnum;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KVertexReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KArcOfCircleDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KArcOfCircleReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KCircleReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.ConstantValues;
import com.calnevel.cpr.comw.kinematics.utility.DataConverter;
import com.calnevel.cpr.comw.kinematics.utility.DataManager;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;
import com.calnevel.cpr.comw.kinematics.utility.exception.SemanticException;
import com.calnevel.cpr.comw.kinematics.utility.geoparameter.ThresholdParameters;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;

import java.util.ArrayList;

/**
 * Throughout the class a non-negative arc angle means COUNTERCLOCKWISE and a negative one
 * CLOCKWISE. When points are sampled, a counterclockwise turn lowers the bearing from the centre
 * and a clockwise one raises it, and checkAzimuthInsideSector reads sectors the same way, so these
 * three places must agree if the convention is changed.
 */
class KArcOfCircle
        implements KArcOfCircleReadOnlyInterface {
    // mandatory attributes
    private KGeoPoint2D startPoint;

    private KGeoPoint2D endPoint;

    /**
     * Three constructors derive this from the sign of an arc angle, with zero counting as
     * counterclockwise; the circle-based constructor takes it as given, without checking it
     * against the two points.
     */
    private KTurnDirectionEnum turnDirection;

    /**
     * Its centre and radius drive every distance and bearing test below. Only the circle-based
     * constructor checks that the start and end points actually lie on it.
     */
    private KCircle circle;

    /**
     * Geodesic data from start point to end point, computed in every constructor and exposed
     * through getGeoSegment; the intersection code takes its chord data from the bounding area it
     * is given instead.
     */
    private KGeodeticSegmentData geoSegment;

    public KGeoPoint2D getStartPoint() {
        return startPoint;
    }

    public KGeoPoint2D getEndPoint() {
        return endPoint;
    }

    public KCircle getCircle() {
        return circle;
    }

    public KGeodeticSegmentData getGeoSegment() {
        return geoSegment;
    }

    /**
     * Builds the arc from an angle in the unit that convMillisecToRad converts. The points are
     * copied into new KGeoPoint2D objects, and geoSegment is computed before the angle is
     * validated, so an out-of-range angle throws InvalidParameterException after that work but
     * before any circle exists. The sign of the converted angle then fixes the turn.
     */
    KArcOfCircle(GeoPoint2DReadOnlyInterface startPoint, int angle,
                 GeoPoint2DReadOnlyInterface endPoint)
            throws InvalidParameterException, InternalConstructionException {
        double arcAngle = 0d;
        this.startPoint = new KGeoPoint2D(startPoint);
        this.endPoint = new KGeoPoint2D(endPoint);
        this.geoSegment = KSegment2D.computeBasicDataCore(this.startPoint, this.endPoint);
        // preliminary check on angle param
        if (!DataVerifier.isValidArcAngle(angle)) {
            TraceAccess.getInstance().warning("Arc angle out of range.");
            throw new InvalidParameterException("Arc angle out of range.");
        }
        // Arc angle is converted in radians
        if (Math.abs(angle) <= ThresholdParameters.ERROR_ANGLE_TO_DEFINE_ARC_MSEC_THRESHOLD) {
            arcAngle = DataConverter.convMillisecToRad(angle);
        } else {
            arcAngle = DataConverter.convMillisecToRad(angle);
        }
        // A tolerance of 0 makes this an exact sign test, so an angle of exactly zero yields
        // COUNTERCLOCKWISE.
        if (DataManager.isGreaterEqualTo(arcAngle, 0d, 0d)) {
            this.turnDirection = KTurnDirectionEnum.COUNTERCLOCKWISE;
        } else {
            this.turnDirection = KTurnDirectionEnum.CLOCKWISE;
        }
        // The circle is derived from both points and the radian angle; the turn has already been
        // set from the same angle.
        this.circle = new KCircle(this.startPoint, arcAngle, this.endPoint);
    }

    /**
     * Builds the arc from a given circle and turn direction. Both points must lie along the
     * circle, judged by checkPointInsideCircle on their distance from the centre; otherwise a
     * SemanticException is raised before geoSegment and turnDirection are assigned. The turn
     * direction is stored as passed in.
     */
    KArcOfCircle(KGeoPoint2DReadOnlyInterface startPoint,
                 KGeoPoint2DReadOnlyInterface endPoint, KTurnDirectionEnum turnDirection,
                 KCircleReadOnlyInterface circle)
            throws InternalConstructionException {
        KGeodeticSegmentData segmentDataPC = null;

        // The inputs are stored by cast rather than copied, so the arc shares them with the
        // caller, and an object of any other class fails here with ClassCastException.
        this.startPoint = (KGeoPoint2D) startPoint;
        this.endPoint = (KGeoPoint2D) endPoint;
        this.circle = (KCircle) circle;
        // preliminary check on startPoint input param belongs to circle
        segmentDataPC =
                KSegment2D.computeBasicDataCore(this.startPoint, this.circle.getCentre());
        TraceAccess.getInstance()
                   .debugInternal(
                           "COMW_FUNC_SRS_0379: Preliminary check on start point.");
        // The start point is tested first, so when both points are off the circle the warning and
        // exception name the start point.
        if (KCircle.checkPointInsideCircle(this.circle.getRadiusMeter(),
                                           segmentDataPC.getLengthMeter()) != KCheckOnPointCircleReport.ALONG_CIRCLE) {
            TraceAccess.getInstance().warning("Start point doesn't belong to circle.");
            throw new SemanticException("Start point doesn't belong to circle.");
        }
        // preliminary check on endPoint input param belongs to circle
        segmentDataPC =
                KSegment2D.computeBasicDataCore(this.endPoint, this.circle.getCentre());
        TraceAccess.getInstance()
                   .debugInternal(
                           "COMW_FUNC_SRS_0379: Preliminary check on end point.");
        if (KCircle.checkPointInsideCircle(this.circle.getRadiusMeter(),
                                           segmentDataPC.getLengthMeter()) != KCheckOnPointCircleReport.ALONG_CIRCLE) {
            TraceAccess.getInstance().warning("End point doesn't belong to circle.");
            throw new SemanticException("End point doesn't belong to circle.");
        }
        // geoSegment is only computed once both points have passed the circle check.
        this.geoSegment =
                KSegment2D.computeBasicDataCore(this.startPoint, this.endPoint);
        this.turnDirection = turnDirection;
    }

    /**
     * Builds the arc from a vertex that carries its arc angle in radians, plus an end point. The
     * turn comes from the sign of that angle, with zero counting as counterclockwise; no range
     * check is made on the angle here, unlike in the two angle-taking constructors.
     */
    KArcOfCircle(KVertexReadOnlyInterface startPoint,
                 KGeoPoint2DReadOnlyInterface endPoint)
            throws InternalConstructionException {
        // The vertex must be a KVertex; its own point object becomes the start point.
        this.startPoint = ((KVertex) startPoint).getPoint();
        this.endPoint = (KGeoPoint2D) endPoint;
        this.geoSegment = KSegment2D.computeBasicDataCore(this.startPoint, this.endPoint);
        // The circle is built from the vertex itself, which carries the arc angle, not from the
        // extracted point.
        this.circle = new KCircle(startPoint, endPoint);
        if (DataManager.isGreaterEqualTo(((KVertex) startPoint).getArcAngleRad(), 0d, 0d)) {
            this.turnDirection = KTurnDirectionEnum.COUNTERCLOCKWISE;
        } else {
            this.turnDirection = KTurnDirectionEnum.CLOCKWISE;
        }
    }

    /**
     * Radian form of the angle constructor. The angle is checked with isValidArcAngleRad, and a
     * failure raises OutOfRangeException after geoSegment is computed but before the circle is
     * built. For example, -1.2 rad gives a CLOCKWISE arc, and 0.0 a COUNTERCLOCKWISE one.
     */
    KArcOfCircle(KGeoPoint2DReadOnlyInterface startPoint,
                 double angle, KGeoPoint2DReadOnlyInterface endPoint)
            throws InternalConstructionException {
        this.startPoint = (KGeoPoint2D) startPoint;
        this.endPoint = (KGeoPoint2D) endPoint;
        this.geoSegment = KSegment2D.computeBasicDataCore(this.startPoint, this.endPoint);
        if (!DataVerifier.isValidArcAngleRad(angle)) {
            TraceAccess.getInstance().warning("Arc angle out of range.");
            throw new OutOfRangeException("Arc angle out of range.");
        }
        this.circle = new KCircle(this.startPoint, angle, this.endPoint);
        if (DataManager.isGreaterEqualTo(angle, 0d, 0d)) {
            this.turnDirection = KTurnDirectionEnum.COUNTERCLOCKWISE;
        } else {
            this.turnDirection = KTurnDirectionEnum.CLOCKWISE;
        }
    }

    /**
     * Public entry point for sampling the arc. stepDistance arrives in nautical miles, is rejected
     * if isValidDistanceNM refuses it, and is converted to metres before computeArcOfCircleCore
     * does the work. That core method can also throw OutOfRangeException when the step reaches the
     * arc length. Example: if the converted step is 926 m, a 3000 m arc with maxExtrapolatedPoint
     * 10 gets 3 intermediate points spaced 750 m apart.
     */
    @Override
    public KArcOfCircleDataReadOnlyInterface computeArcOfCircle(int maxExtrapolatedPoint,
                                                                double stepDistance)
            throws InvalidParameterException, InternalConstructionException {
        KArcOfCircleDataReadOnlyInterface result = null;
        double deltaDistance = 0d;
        // log.begin
        TraceAccess.getInstance()
                   .debugBegin("COMW_FUNC_SRS_0393: computeArcOfCircle(int, double)");
        // log.in
        TraceAccess.getInstance().debugIn("Arc of circle: ", this);
        TraceAccess.getInstance()
                   .debugIn("Max extrapolated point: ", maxExtrapolatedPoint);
        TraceAccess.getInstance().debugIn("Step distance: ", stepDistance);
        // The step is validated here in nautical miles; its comparison with the arc length happens
        // later, in metres, inside the core method.
        if (!DataVerifier.isValidDistanceNM(stepDistance)) {
            // log.warning
            TraceAccess.getInstance().warning("Distance Out Of Range");
            // throw exception
            throw new InvalidParameterException("Distance Out Of Range");
        }
        // Conversion of distance step in [NM] to [m] units
        deltaDistance = DataConverter.convNMToMeter(stepDistance);
        result = computeArcOfCircleCore(maxExtrapolatedPoint, deltaDistance);
        // log.out
        TraceAccess.getInstance().debugOut("KArcOfCircleData: ", result);
        // log.end
        TraceAccess.getInstance()
                   .debugEnd(
                           "COMW_FUNC_SRS_0393: computeArcOfCircle(int, double)");
        return result;
    }

    /**
     * Returns true only when the point lies on the arc away from its two ends. The core check
     * returns ON_FIRST_VERTEX or ON_LAST_VERTEX for a point equal to the start or end, and
     * ON_CENTRE for the centre, and all of these map to false here, as does NOT_BELONGING.
     */
    @Override
    public boolean checkPointBelongsToArc(KGeoPoint2DReadOnlyInterface refPoint)
            throws InvalidParameterException, InternalConstructionException {
        boolean result = false;
        ArcPositionEnum arcPos = ArcPositionEnum.NOT_BELONGING;
        KGeodeticArcData arcP1P2 = null;
        // log.begin
        TraceAccess.getInstance()
                   .debugBegin("checkPointBelongsToArc(KGeoPoint2DReadOnlyInterface)");
        // log.in
        TraceAccess.getInstance().debugIn("Arc of circle: ", this);
        // The core method is called here only for its radials. With a step of 0 the length check
        // passes for an arc of non-trivial length, arcLength / 0 is infinity, the int cast clamps
        // it to Integer.MAX_VALUE, and the cap of 0 leaves just the two end points, so no
        // intermediate points are computed.
        arcP1P2 = computeArcOfCircleCore(0, 0d).getArcData();
        // verification of reference point position
        arcPos = checkPointBelongToArcCore(this.startPoint, this.endPoint,
                                           (KGeoPoint2D) refPoint, this.turnDirection,
                                           arcP1P2);
        if (arcPos == ArcPositionEnum.BELONGING) {
            result = true;
        }
        // log.out
        TraceAccess.getInstance().debugOut("boolean: ", result);
        // log.end
        TraceAccess.getInstance().debugEnd(
                "checkPointBelongsToArc(KGeoPoint2DReadOnlyInterface)");
        return result;
    }

    @Override
    public KCircleReadOnlyInterface getCircleData() {
        KCircleReadOnlyInterface result = null;
        result = this.circle;
        return result;
    }

    @Override
    public KGeoPoint2DReadOnlyInterface getStartPoint2D() {
        return this.startPoint;
    }

    @Override
    public KGeoPoint2DReadOnlyInterface getEndPoint2D() {
        return this.endPoint;
    }

    @Override
    public KTurnDirectionEnum getTurnDirection() {
        KTurnDirectionEnum direction = KTurnDirectionEnum.CLOCKWISE;
        direction = this.turnDirection;
        return direction;
    }

    /**
     * Multi-line dump used by the debug logging in this class, one labelled block per field; each
     * point and the circle are rendered through their own toString.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        String NEW_LINE = "\n";
        result.append("KArcOfCircle {");
        result.append(NEW_LINE);
        result.append(" start point: ");
        result.append(NEW_LINE);
        result.append(this.startPoint);
        result.append(NEW_LINE);
        result.append(" end point: ");
        result.append(NEW_LINE);
        result.append(this.endPoint);
        result.append(NEW_LINE);
        result.append(" turn direction: ");
        result.append(NEW_LINE);
        result.append(this.turnDirection);
        result.append(NEW_LINE);
        result.append(" circle: ");
        result.append(NEW_LINE);
        result.append(this.circle);
        result.append(NEW_LINE);
        result.append("}");
        return result.toString();
    }

    /**
     * Intersects the arc with segment P0P1, using the segment geodesic data and arc bounding area
     * supplied by the caller. Equality of the segment ends with the arc vertices is settled first.
     * Then, unless two vertex touches were already found, checkOnVertex runs the geometric cases
     * and appends to the same list and report arrays. Through these paths the list holds at most
     * two items, and every distance is measured from P0.
     */
    KGeoIntersectionData getGeoArcIntersectionCore(
            KGeoPoint2D initialPointSecondSegment, KGeoPoint2D finalPointSecondSegment,
            KGeodeticSegmentData segmentDataP0P1, KBoundingArea arcArea)
            throws OutOfRangeException {
        KGeoIntersectionData intersectionResult = null;

        KGeoPoint2D initialPointFirstArc = this.startPoint;
        KGeoPoint2D finalPointFirstArc = this.endPoint;

        // One-element arrays act as in/out parameters, so the helper chain can update the overall
        // report and the segment report in place.
        KIntersectionReport[] intersectionReport =
                new KIntersectionReport[1];
        KIntersectionSegmentReport[] intersectionSegmentReport =
                new KIntersectionSegmentReport[1];

        //Output of the method
        ArrayList<KIntersectionItem> intersectionDataList =
                new ArrayList<KIntersectionItem>();
        KIntersectionItem intersectionItem1 = null;
        KIntersectionItem intersectionItem2 = null;
        double distanceP0P1 = 0d;

        // Starting state: no intersection, with SEGM_CROSSED as the default segment report. Later
        // steps overwrite it when they find a touch or copy a report from the crossing search.
        intersectionReport[0] = KIntersectionReport.NO_INTERSECTION;
        intersectionSegmentReport[0] = KIntersectionSegmentReport.SEGM_CROSSED;

        distanceP0P1 = segmentDataP0P1.getLengthMeter();

        /*
         * 1. In the first step it is checked if the two points which defined the
         * segment coincide with the arc vertices.
         */
        if (initialPointFirstArc.equals(initialPointSecondSegment) ||
                finalPointFirstArc.equals(initialPointSecondSegment)) {
            intersectionReport[0] = KIntersectionReport.INTERSECTION_OK;
            //Start point initial vertex
            intersectionItem1 = new KIntersectionItem(initialPointSecondSegment,
                                                      KIntersectionPointReport.TOUCH_ON_VERTEX,
                                                      0d);
            intersectionDataList.add(intersectionItem1);

            intersectionSegmentReport[0] = KIntersectionSegmentReport.SEGM_TOUCH;

        }
        // A matching P1 is placed at the full segment length. If P0 also matched, the segment
        // joins both vertices and the report becomes MORE_INTERSECTIONS while keeping SEGM_TOUCH;
        // for example, P0 equal to the end and P1 equal to the start gives two TOUCH_ON_VERTEX
        // items, at 0 and at |P0P1|.
        if (initialPointFirstArc.equals(finalPointSecondSegment) ||
                finalPointFirstArc.equals(finalPointSecondSegment)) {
            if (intersectionReport[0] == KIntersectionReport.INTERSECTION_OK) {
                intersectionReport[0] = KIntersectionReport.MORE_INTERSECTIONS;
                //Final point final vertex
                intersectionItem2 = new KIntersectionItem(finalPointSecondSegment,
                                                          KIntersectionPointReport.TOUCH_ON_VERTEX,
                                                          distanceP0P1);
                intersectionDataList.add(intersectionItem2);
            } else {
                intersectionReport[0] = KIntersectionReport.INTERSECTION_OK;
                //Final point final vertex
                intersectionItem1 = new KIntersectionItem(finalPointSecondSegment,
                                                          KIntersectionPointReport.TOUCH_ON_VERTEX,
                                                          distanceP0P1);
                intersectionDataList.add(intersectionItem1);

                intersectionSegmentReport[0] =
                        KIntersectionSegmentReport.SEGM_TOUCH;
            }
        }
        /*
         * 2. In the second step the position of the segment points with respect
         * to the arc is checked
         */
        if (intersectionReport[0] !=
                KIntersectionReport.MORE_INTERSECTIONS) {
            checkOnVertex(initialPointSecondSegment, finalPointSecondSegment,
                          segmentDataP0P1, arcArea, intersectionDataList,
                          intersectionReport, intersectionSegmentReport);
        }
        intersectionResult =
                new KGeoIntersectionData(intersectionDataList, intersectionReport[0],
                                         intersectionSegmentReport[0], false);
        return intersectionResult;
    }

    /**
     * Turns the arc into a sweep angle and samples it. The radials are bearings from the centre to
     * each end point, and their delta is mapped to the swept angle according to the turn
     * direction. The length is radius times sweep, and the step must be shorter than that length.
     * The intermediate count is the whole number of steps that fit, capped by
     * maxExtrapolatedPoint, and the spacing is then spread evenly over that count plus one.
     */
    KArcOfCircleData computeArcOfCircleCore(int maxExtrapolatedPoint,
                                            double stepDistance)
            throws OutOfRangeException {
        KArcOfCircleData result = null;
        KGeodeticArcData geoArcData = null;
        KBearing startRad = null;
        KBearing endRad = null;
        ArrayList<KGeoPoint2D> arcPointList = new ArrayList<KGeoPoint2D>();
        int numArcPointComp = 0;
        double newStepDistance = 0d;
        double angleManouvre = 0d;
        double stepAngle = 0d;
        double arcLength = 0d;

        // Creation of geodetic arc data
        startRad =
                KSegment2D.computeBasicDataCore(this.circle.getCentre(), this.startPoint)
                          .getInitialBearingAngle();

        endRad =
                KSegment2D.computeBasicDataCore(this.circle.getCentre(), this.endPoint)
                          .getInitialBearingAngle();

        geoArcData = new KGeodeticArcData(this.circle, startRad, endRad);
        angleManouvre = KBearing.computeDeltaAngle(endRad.getAngleRad(),
                                                   startRad.getAngleRad());
        // When the delta's sign pairs with the turn as written here (non-negative with
        // counterclockwise, non-positive with clockwise), the sweep is 2π minus |delta|; otherwise
        // it is |delta|. Example: |delta| = π/2 gives 3π/2 in the first case and π/2 in the
        // second. An exact zero delta always lands in the first case and gives a full 2π.
        if ((DataManager.isGreaterEqualTo(angleManouvre, 0d, 0d) &&
                this.turnDirection == KTurnDirectionEnum.COUNTERCLOCKWISE) ||
                (DataManager.isLessEqualTo(angleManouvre, 0d, 0d) &&
                        this.turnDirection == KTurnDirectionEnum.CLOCKWISE)) {
            angleManouvre = (Math.PI * 2d) - Math.abs(angleManouvre);
        } else if (DataManager.isEqualTo(angleManouvre, 0d,
                                         4.8481370029662685e-09)) {
            angleManouvre = Math.PI * 2d;
        } else {
            angleManouvre = Math.abs(angleManouvre);
        }
        // Example: a radius of 5000 m and a sweep of π/2 give about 7854 m.
        arcLength =
                this.circle.getRadiusMeter() * angleManouvre;
        // Check on step distance param.
        if (DataManager.isGreaterEqualTo(stepDistance, arcLength,
                                         ThresholdParameters.ERROR_RANGE_THRESHOLD)) {
            TraceAccess.getInstance()
                       .debugInternal("COMW_FUNC_SRS_2190: Check on arc length.");
            TraceAccess.getInstance()
                       .warning("StepDistance greater or equals than arc length.");
            throw new OutOfRangeException("StepDistance greater or equals than geodetic length.");
        }
        // Computation of number of point that the arc can contain.
        numArcPointComp =
                ((int) (arcLength / stepDistance));
        TraceAccess.getInstance()
                   .debugInternal("COMW_FUNC_SRS_0380: Check on arc points number.");
        if (numArcPointComp > maxExtrapolatedPoint) {
            numArcPointComp = maxExtrapolatedPoint;
        }
        // Dividing by n + 1 spaces the n points evenly between the ends. Example: 7854 m with n =
        // 3 gives a spacing of 1963.5 m and a stepAngle of π/8 for a π/2 sweep. With n capped at
        // 0, the spacing is the whole arc length.
        newStepDistance = arcLength / (numArcPointComp + 1d);
        stepAngle = angleManouvre / (numArcPointComp + 1d);
        // Adding of start point and end point.
        arcPointList.add(this.startPoint);
        TraceAccess.getInstance()
                   .debugInternal(
                           "COMW_FUNC_SRS_0381: Arc points list contains start point.");
        arcPointList.addAll(fillArcData(numArcPointComp, stepAngle, startRad));
        arcPointList.add(this.endPoint);
        TraceAccess.getInstance()
                   .debugInternal(
                           "COMW_FUNC_SRS_0381: Arc points list contains end point.");

        // The returned data pairs the geodetic radials with the length, the points and the
        // adjusted spacing, which is never longer than the requested step when n comes from
        // truncation, though the cap can make it longer.
        result =
                new KArcOfCircleData(geoArcData, arcLength, arcPointList,
                                     newStepDistance);


        return result;
    }

    /**
     * Static length of the arc described by geoArcData, with the turn taken from the sign of
     * angleRadNormalized (zero or more is counterclockwise). It applies the same sweep rule as
     * computeArcOfCircleCore but without the near-zero full-circle branch, so a tiny opposite-sign
     * delta yields a tiny length here. Example: a radius of 2000 m and a sweep of 3π/2 give about
     * 9425 m.
     */
    static double computeArcLength(double angleRadNormalized,
                                   KGeodeticArcData geoArcData) {
        KTurnDirectionEnum turnDirectionComputed =
                KTurnDirectionEnum.CLOCKWISE;
        double angleManouvre = 0d;
        double arcLength = 0d;

        if (DataManager.isGreaterEqualTo(angleRadNormalized, 0d, 0d)) {
            turnDirectionComputed = KTurnDirectionEnum.COUNTERCLOCKWISE;
        }
        angleManouvre = KBearing.computeDeltaAngle(geoArcData.
                getEndRadialAngle().getAngleRad(),
                                                   geoArcData.
                                                           getStartRadialAngle().
                                                           getAngleRad());
        if ((DataManager.isGreaterEqualTo(angleManouvre, 0d, 0d) &&
                turnDirectionComputed ==
                        KTurnDirectionEnum.COUNTERCLOCKWISE) ||
                (DataManager.isLessEqualTo(angleManouvre, 0d, 0d) &&
                        turnDirectionComputed == KTurnDirectionEnum.CLOCKWISE)) {
            angleManouvre = (Math.PI * 2d) - Math.abs(angleManouvre);

        } else {
            angleManouvre = Math.abs(angleManouvre);
        }
        arcLength =
                geoArcData.getCircle().getRadiusMeter() * angleManouvre;
        return arcLength;
    }

    /**
     * Tells whether refAzimuth falls within the sector swept from startRadialAngle to
     * endRadialAngle. Clockwise sectors run upward from start to end, and counterclockwise ones
     * downward. When the sweep passes bearing 0 (isCrossingNorth), the sector is split into one
     * range ending at 2π and one starting at 0, so inputs are compared as bearings on that scale.
     * Bounds are inclusive within the fixed angular tolerance.
     */
    static boolean checkAzimuthInsideSector(double startRadialAngle,
                                            double endRadialAngle,
                                            double refAzimuth,
                                            KTurnDirectionEnum turnDir) {
        boolean result = false;
        boolean isCrossingNorth = false;
        /*
         * the vertex isCrossingNorth is set to trigger the possibility that start
         * and final vertex angles discriminate the North
         */
        // the particular case of two equal input radials is treated.
        if (DataManager.isEqualTo(startRadialAngle, endRadialAngle,
                                  4.8481370029662685e-09)) {
            result = true;
        } else if (turnDir ==
                KTurnDirectionEnum.CLOCKWISE) { // clockwise turn direction

            // Clockwise example: start 5.5 rad and end 0.5 rad cross north. Then 6.0 and 0.3 are
            // inside, by the second and third ranges, while 3.0 is not; without crossing, start
            // 1.0 and end 2.0 accept 1.5.
            if (DataManager.isGreaterThan(startRadialAngle, endRadialAngle,
                                          4.8481370029662685e-09)) {
                isCrossingNorth = true;
            }
            /*
             * Aggregation table is calculated in order to define driven case:
             * true true true TRUE false false TRUE true false FALSE false true
             * false FALSE
             */
            if (
                    ((DataManager.isLessEqualTo(startRadialAngle, refAzimuth,
                                                4.8481370029662685e-09)) &&
                            (DataManager.isLessEqualTo(refAzimuth, endRadialAngle,
                                                       4.8481370029662685e-09)) &&
                            (!isCrossingNorth)) ||
                            (
                                    (DataManager.isLessEqualTo(startRadialAngle, refAzimuth,
                                                               4.8481370029662685e-09)) &&
                                            (DataManager.isLessEqualTo(refAzimuth, Math.PI * 2d,
                                                                       4.8481370029662685e-09)) &&
                                            (isCrossingNorth)) ||
                            (
                                    (DataManager.isGreaterEqualTo(refAzimuth, 0d,
                                                                  4.8481370029662685e-09)) &&
                                            (DataManager.isLessEqualTo(refAzimuth, endRadialAngle,
                                                                       4.8481370029662685e-09)) &&
                                            (isCrossingNorth))
            ) {
                result = true;
            }

        } else {// counterclock wise

            // Counterclockwise example: start 0.5 rad and end 5.5 rad cross north. Then 6.0 is
            // inside by the range from end to 2π, 0.2 by the range from 0 to start, and 3.0 by
            // neither; without crossing, start 2.0 and end 1.0 accept 1.5.
            if (DataManager.isLessThan(startRadialAngle, endRadialAngle, 0d)) {
                isCrossingNorth = true;
            }
            /*
             * Aggregation table is calculated in order to define driven case:
             * true true true TRUE true true FALSE false false FALSE false true
             * false FALSE
             */
            if (
                    ((DataManager.isLessEqualTo(endRadialAngle, refAzimuth,
                                                4.8481370029662685e-09)) &&
                            (DataManager.isLessEqualTo(refAzimuth, startRadialAngle,
                                                       4.8481370029662685e-09)) &&
                            (!isCrossingNorth)) ||
                            (
                                    (DataManager.isLessEqualTo(endRadialAngle, refAzimuth,
                                                               4.8481370029662685e-09)) &&
                                            (DataManager.isLessEqualTo(refAzimuth, Math.PI * 2d,
                                                                       4.8481370029662685e-09)) &&
                                            (isCrossingNorth)) ||
                            (
                                    (DataManager.isGreaterEqualTo(refAzimuth, 0d,
                                                                  4.8481370029662685e-09)) &&
                                            (DataManager.isLessEqualTo(refAzimuth, startRadialAngle,
                                                                       4.8481370029662685e-09)) &&
                                            (isCrossingNorth))
            ) {
                result = true;
            }
        } // end counterclock wise
        return result;
    }

    /**
     * Static form for vertex-based arcs. The turn comes from the sign of the initial vertex's arc
     * angle, and only the points of the two vertices reach the core test, so finalPointArc's own
     * arc angle plays no part.
     */
    static ArcPositionEnum checkPointBelongToArc(KVertex initialPointArc,
                                                 KVertex finalPointArc, KGeoPoint2D refPoint, KGeodeticArcData arcP1P2)
            throws OutOfRangeException {
        ArcPositionEnum result =
                ArcPositionEnum.NOT_BELONGING;
        KTurnDirectionEnum turnDir = KTurnDirectionEnum.CLOCKWISE;

        if (DataManager.isGreaterEqualTo(initialPointArc.getArcAngleRad(), 0d, 0d)) {
            turnDir = KTurnDirectionEnum.COUNTERCLOCKWISE;
        }
        // verification of reference point position
        result =
                checkPointBelongToArcCore(initialPointArc.getPoint(),
                                          finalPointArc.getPoint(), refPoint,
                                          turnDir, arcP1P2);
        return result;
    }

    /**
     * Classifies refPoint against the arc. Exact equality is tested first, in the order start,
     * end, centre, so a point equal to both start and end reports ON_FIRST_VERTEX. Otherwise the
     * point belongs only if its distance from the centre matches the radius within
     * ERROR_RADIUS_RANGE_THRESHOLD and its bearing from the centre lies in the sector; any other
     * point, inside or outside the circle, is NOT_BELONGING.
     */
    static ArcPositionEnum checkPointBelongToArcCore(
            KGeoPoint2D startPoint, KGeoPoint2D endPoint, KGeoPoint2D refPoint,
            KTurnDirectionEnum turnDirection,
            KGeodeticArcData arcP1P2)
            throws OutOfRangeException {
        ArcPositionEnum result =
                ArcPositionEnum.NOT_BELONGING;
        KGeodeticSegmentData segmentDataCP = null;
        double distanceCP = 0d;
        double distanceRadius = 0d;
        boolean conditionOnArc = false;
        boolean isInsideSectorP = false;
        // verfication of operator equals on GeoPoint2D
        if (startPoint.equals(refPoint)) {
            return ArcPositionEnum.ON_FIRST_VERTEX;
        } else if (endPoint.equals(refPoint)) {
            return ArcPositionEnum.ON_LAST_VERTEX;
        } else if (arcP1P2.getCircle().getCentre().
                equals(refPoint)) {
            return ArcPositionEnum.ON_CENTRE;
        }
        /*
         * the distance distanceXXX are calculated in order to be compared with
         * the EPSILON param
         */
        segmentDataCP =
                KSegment2D.computeBasicDataCore(arcP1P2.getCircle().getCentre(), refPoint);
        distanceCP = segmentDataCP.getLengthMeter();
        distanceRadius = arcP1P2.getCircle().getRadiusMeter();

        // check on inside sector
        isInsideSectorP =
                checkAzimuthInsideSector(arcP1P2.getStartRadialAngle().getAngleRad(),
                                         arcP1P2.getEndRadialAngle().getAngleRad(),
                                         segmentDataCP.getInitialBearingAngle().getAngleRad(), turnDirection);

        // the point is on the circle if its distance from the centre equals the radius within 2 meters
        conditionOnArc =
                DataManager.isEqualTo(distanceCP, distanceRadius, ThresholdParameters.ERROR_RADIUS_RANGE_THRESHOLD);
        if (conditionOnArc && isInsideSectorP) {
            TraceAccess.getInstance()
                       .debugInternal("COMW_FUNC_SRS_0310: Point belonging to the arc.");
            result = ArcPositionEnum.BELONGING;
        }
        return result;
    }

    /**
     * Finds the point a given distance along the arc from refPoint, which has to be on the arc or
     * equal to one of its vertices; the centre or an off-arc point raises OutOfRangeException.
     * From the last vertex the walk is reversed (isOpposite), so it heads back along the arc
     * instead of off its end. From the first vertex or an interior point it runs in the turn
     * direction.
     */
    static KPointAtDistanceOnArcData getPointAtDistanceOnArc(
            KVertex initialPointArc, KVertex finalPointArc, KGeoPoint2D refPoint,
            KGeodeticArcData arcP1P2, double distance)
            throws InternalConstructionException {
        KPointAtDistanceOnArcData result = null;
        KGeoPoint2D startPointArc = initialPointArc.getPoint();
        KGeoPoint2D endPointArc = finalPointArc.getPoint();
        ArcPositionEnum report =
                ArcPositionEnum.NOT_BELONGING;
        KTurnDirectionEnum turnDir = KTurnDirectionEnum.CLOCKWISE;
        boolean isOpposite = false;
        if (DataManager.isGreaterEqualTo(initialPointArc.getArcAngleRad(), 0d, 0d)) {
            turnDir = KTurnDirectionEnum.COUNTERCLOCKWISE;
        }
        report =
                checkPointBelongToArcCore(startPointArc, endPointArc, refPoint, turnDir,
                                          arcP1P2);
        if (report == ArcPositionEnum.ON_CENTRE ||
                report == ArcPositionEnum.NOT_BELONGING) {
            TraceAccess.getInstance().warning("Reference point invalid.");
            throw new OutOfRangeException(
                    "Reference point is not belonging to arc.");
        } else if (report == ArcPositionEnum.ON_LAST_VERTEX) {
            isOpposite = true;
        }
        result = getPointAtDistanceOnArcCore(startPointArc, endPointArc, refPoint,
                                             arcP1P2, distance, turnDir,
                                             isOpposite);
        return result;
    }

    static KPointAtDistanceOnArcData getPointAtDistanceOnArcCore(
            KGeoPoint2D startPoint, KGeoPoint2D endPoint, KGeoPoint2D refPoint,
            KGeodeticArcData arcP1P2, double distance,
            KTurnDirectionEnum turnDirection, boolean isOpposite)
            throws OutOfRangeException {
        KPointAtDistanceOnArcData result = null;

        ArcPositionEnum report = ArcPositionEnum.NOT_BELONGING;
        KGeodeticSegmentData segmentDataCR = null;
        KGeoPoint2D point = null;
        double initialAngleCR = 0d;
        double deltaAngle = 0d;
        double resultAngle = 0d;

        // The distance is converted into a bearing change around the centre, and the new point is
        // placed at exactly the radius, so it always stays on the circle; only its position
        // relative to the sector can change.
        segmentDataCR =
                KSegment2D.computeBasicDataCore(arcP1P2.getCircle().getCentre(), refPoint);
        initialAngleCR =
                segmentDataCR.getInitialBearingAngle().getAngleRad();
        // The distance becomes an angle at the centre: 1000 m on a 5000 m radius is 0.2 rad. It is
        // subtracted from the centre-to-refPoint azimuth when the walk runs counterclockwise (a
        // counterclockwise arc walked forwards, or a clockwise one when isOpposite) and added
        // otherwise, then normalized.
        deltaAngle = distance / arcP1P2.getCircle().getRadiusMeter();
        if (isOpposite == (turnDirection == KTurnDirectionEnum.CLOCKWISE)) {
            resultAngle = initialAngleCR - deltaAngle;
        } else {
            resultAngle = initialAngleCR + deltaAngle;
        }
        // Normalization folds a bearing that went below 0 or past a full turn back into range
        // before the point is projected.
        resultAngle = KBearing.roundNormalization(resultAngle);
        point =
                arcP1P2.getCircle().getCentre().getPointAtDistanceAlongDirectionCore(
                        resultAngle, arcP1P2.getCircle().getRadiusMeter()).getCalculatedPoint();
        // The report classifies the new point: BELONGING while it stays on the arc, a vertex value
        // on an exact match, and NOT_BELONGING when the distance carried it past an arc end into
        // the rest of the circle.
        report =
                checkPointBelongToArcCore(startPoint, endPoint, point, turnDirection, arcP1P2);
        result = new KPointAtDistanceOnArcData(point, report);
        return result;
    }

    /*
        * Returns the points calculated along the circle.
        *
        * @param maxExtrapolatedPoint
        *            : number of points to calculate between start and last point
        * @param stepAngle
        *            : angle step between start and last point
        *
        * @param startRadial : radial of the start point
        * @return :points along the arc
        */
    private ArrayList<KGeoPoint2D> fillArcData(int maxExtrapolatedPoint,
                                               double stepAngle, KBearing startRadial)
            throws OutOfRangeException {
        // Point i sits at the start radial moved by i·stepAngle, downward for counterclockwise and
        // upward for clockwise, projected at the radius from the centre. With stepAngle = sweep /
        // (n + 1), the last generated point is one step short of the end, which the caller
        // appends. Example: n = 3 and stepAngle π/8, clockwise from bearing 0, gives bearings π/8,
        // π/4 and 3π/8. An n of 0 or less returns an empty list.
        ArrayList<KGeoPoint2D> arcPointList = new ArrayList<>();
        KGeoPoint2D point = null;
        double radialPi = 0d;

        TraceAccess.getInstance()
                   .debugInternal("COMW_FUNC_SRS_0381: Extrapolate arc points.");
        for (int index = 1; index <= maxExtrapolatedPoint; index++) {
            switch (this.turnDirection) {
                case COUNTERCLOCKWISE:
                    radialPi = startRadial.getAngleRad() -
                            (index * stepAngle);
                    break;
                case CLOCKWISE:
                    radialPi = startRadial.getAngleRad() +
                            (index * stepAngle);
                    break;
            }
            radialPi = KBearing.roundNormalization(radialPi);
            point =
                    this.circle.getCentre().getPointAtDistanceAlongDirectionCore(radialPi,
                            this.circle.getRadiusMeter()).getCalculatedPoint();
            arcPointList.add(point);

        }
        return (arcPointList);
    }

    /*
     * In the second step the position of the two points which defined the
     * segment is checked with respect to the arc
     */
    private void checkOnVertex(KGeoPoint2D initialPointSecondSegment,
                               KGeoPoint2D finalPointSecondSegment, KGeodeticSegmentData segmentDataP0P1,
                               KBoundingArea arcArea, ArrayList<KIntersectionItem> intersectionDataList,
                               KIntersectionReport[] intersectionReport,
                               KIntersectionSegmentReport[] intersectionSegmentReport)
            throws OutOfRangeException {
        // Classifies P0 and P1 against the circle and filters out segments that cannot reach the
        // arc, before the sector checks run. Each point is ON_VERTEX when on the circle and equal
        // to an arc vertex, ALONG_POLYG when on the circle elsewhere, and otherwise INSIDE_POLYG
        // or OUTSIDE_POLYG by its distance from the centre, with ERROR_RADIUS_RANGE_THRESHOLD as
        // the tolerance.
        KGeodeticSegmentData segmentDataCP0 = null;
        KGeodeticSegmentData segmentDataCP1 = null;
        KCheckOnPointReport reportP0 =
                KCheckOnPointReport.OUTSIDE_POLYG;
        KCheckOnPointReport reportP1 =
                KCheckOnPointReport.OUTSIDE_POLYG;
        double deltaAngleP0C = 0d;
        double deltaAngleLimitP0 = 0d;
        double initBearingP1P0 = 0d;
        double deltaAngleP1C = 0d;
        double deltaAngleLimitP1 = 0d;
        KSegmentPositionData p0PositionRelativeToV0V1 = null;
        KSegmentPositionData p1PositionRelativeToV0V1 = null;
        // Geodesic data from each arc vertex to each segment end feed getPointPositions below,
        // which places each segment end relative to the start-to-end chord.
        KGeodeticSegmentData segmentDataV0P0 =
                KSegment2D.computeBasicDataCore(this.startPoint, initialPointSecondSegment);
        KGeodeticSegmentData segmentDataV1P0 =
                KSegment2D.computeBasicDataCore(this.endPoint, initialPointSecondSegment);
        KGeodeticSegmentData segmentDataV0P1 =
                KSegment2D.computeBasicDataCore(this.startPoint, finalPointSecondSegment);
        KGeodeticSegmentData segmentDataV1P1 =
                KSegment2D.computeBasicDataCore(this.endPoint, finalPointSecondSegment);
        // Stays true unless both segment ends fall on the chord side tested below for the turn
        // direction.
        boolean isP0P1IntersecatedWithArc = true;
        segmentDataCP0 =
                KSegment2D.computeBasicDataCore(this.circle.getCentre(), initialPointSecondSegment);
        if (DataManager.isEqualTo(segmentDataCP0.getLengthMeter(),
                                  this.circle.getRadiusMeter(), ThresholdParameters.ERROR_RADIUS_RANGE_THRESHOLD)) {
            TraceAccess.getInstance()
                       .debugInternal("COMW_FUNC_SRS_0310: Point belonging to the arc.");
            if (this.startPoint.equals(initialPointSecondSegment) ||
                    this.endPoint.equals(initialPointSecondSegment)) {
                reportP0 = KCheckOnPointReport.ON_VERTEX;
            } else {
                reportP0 = KCheckOnPointReport.ALONG_POLYG;
            }
        } else if (
                DataManager.isLessThan(segmentDataCP0.getLengthMeter(), this.circle.getRadiusMeter(),
                                       ThresholdParameters.ERROR_RADIUS_RANGE_THRESHOLD)) {
            reportP0 = KCheckOnPointReport.INSIDE_POLYG;
        } else if (
                DataManager.isGreaterThan(segmentDataCP0.getLengthMeter(),
                                          this.circle.getRadiusMeter(),
                                          ThresholdParameters.ERROR_RADIUS_RANGE_THRESHOLD)) {
            reportP0 = KCheckOnPointReport.OUTSIDE_POLYG;
        }
        // Reversing the final bearing of the centre-to-P0 geodesic gives the bearing at P0 that
        // points back at the centre. Its difference from the P0→P1 bearing measures how far the
        // segment turns away from the centre. Example: if the centre lies on bearing 90° from P0
        // and the segment leaves on 120°, the limit is 30° in magnitude, under π/2, so the segment
        // starts by approaching the centre.
        deltaAngleP0C =
                segmentDataCP0.getFinalBearingAngle().getAngleRad() +
                        Math.PI;
        deltaAngleP0C = KBearing.roundNormalization(deltaAngleP0C);
        deltaAngleLimitP0 =
                KBearing.computeDeltaAngle(deltaAngleP0C,
                                           segmentDataP0P1.getInitialBearingAngle().getAngleRad());

        segmentDataCP1 =
                KSegment2D.computeBasicDataCore(this.circle.getCentre(), finalPointSecondSegment);
        if (DataManager.isEqualTo(segmentDataCP1.getLengthMeter(),
                                  this.circle.getRadiusMeter(), ThresholdParameters.ERROR_RADIUS_RANGE_THRESHOLD)) {
            TraceAccess.getInstance()
                       .debugInternal("COMW_FUNC_SRS_0310: Point belonging to the arc.");
            if (this.startPoint.equals(finalPointSecondSegment) ||
                    this.endPoint.equals(finalPointSecondSegment)) {
                reportP1 = KCheckOnPointReport.ON_VERTEX;
            } else {
                reportP1 = KCheckOnPointReport.ALONG_POLYG;
            }
        } else if (
                DataManager.isLessThan(segmentDataCP1.getLengthMeter(), this.circle.getRadiusMeter(),
                                       ThresholdParameters.ERROR_RADIUS_RANGE_THRESHOLD)) {
            reportP1 = KCheckOnPointReport.INSIDE_POLYG;
        } else if (
                DataManager.isGreaterThan(segmentDataCP1.getLengthMeter(),
                                          this.circle.getRadiusMeter(),
                                          ThresholdParameters.ERROR_RADIUS_RANGE_THRESHOLD)) {
            reportP1 = KCheckOnPointReport.OUTSIDE_POLYG;
        }

        deltaAngleP1C =
                segmentDataCP1.getFinalBearingAngle().getAngleRad() +
                        Math.PI;
        deltaAngleP1C = KBearing.roundNormalization(deltaAngleP1C);
        // For P1 the segment's final bearing is reversed as well, so the angle is measured at P1
        // between the way back to P0 and the way to the centre.
        initBearingP1P0 =
                segmentDataP0P1.getFinalBearingAngle().getAngleRad() +
                        Math.PI;
        initBearingP1P0 = KBearing.roundNormalization(initBearingP1P0);
        deltaAngleLimitP1 =
                KBearing.computeDeltaAngle(deltaAngleP1C,
                                           initBearingP1P0);
        /*
         * Specific to arc: isP0P1IntersecatedWithArc is set to FALSE when both
         * points lie on the side of the start-end chord opposite to the arc
         * (on left for counterclockwise, on right for clockwise turn).
         */
        TraceAccess.getInstance().debugInternal(
                "COMW_FUNC_SRS_0321: NO_INTERSECTION - Points are both inside to the arc.");
        // The chord data passed here come from arcArea rather than from geoSegment.
        p0PositionRelativeToV0V1 =
                KSegmentCommon.getPointPositions(this.startPoint,
                                                 this.endPoint,
                                                 initialPointSecondSegment,
                                                 arcArea.
                                                         getGeoSegment(),
                                                 segmentDataV0P0,
                                                 segmentDataV1P0);
        p1PositionRelativeToV0V1 =
                KSegmentCommon.getPointPositions(this.startPoint,
                                                 this.endPoint,
                                                 finalPointSecondSegment,
                                                 arcArea.
                                                         getGeoSegment(),
                                                 segmentDataV0P1,
                                                 segmentDataV1P1);
        // When both ends lie on the left of the chord for a counterclockwise arc, or both on the
        // right for a clockwise one, the segment is treated as unable to reach the arc and
        // isP0P1IntersecatedWithArc is cleared.
        if ((this.turnDirection ==
                KTurnDirectionEnum.COUNTERCLOCKWISE) &&
                (p0PositionRelativeToV0V1.getHorizontalReport() ==
                        HorizontalPositionSegmentEnum.ON_LEFT) &&
                (p1PositionRelativeToV0V1.
                        getHorizontalReport() ==
                        HorizontalPositionSegmentEnum
                                .ON_LEFT)) {
            isP0P1IntersecatedWithArc = false;
        } else if ((this.turnDirection ==
                KTurnDirectionEnum.CLOCKWISE) &&
                (p0PositionRelativeToV0V1.getHorizontalReport() ==
                        HorizontalPositionSegmentEnum.ON_RIGHT) &&
                (p1PositionRelativeToV0V1.
                        getHorizontalReport() ==
                        HorizontalPositionSegmentEnum
                                .ON_RIGHT)) {
            isP0P1IntersecatedWithArc = false;
        }

        // The segment moves on to the sector checks only if four things hold. Each end either
        // heads toward the centre (angle limit under π/2) or lies inside or along the circle away
        // from a vertex. The segment is not wholly inside. It does not join a vertex to an inside
        // point. And the chord-side test passed. On a plane, an outside end whose segment leaves
        // at π/2 or more from the centre only moves farther away. Two inside ends bound a segment
        // the disc contains, and a vertex joined to an inside point meets the circle only at that
        // vertex, which the equality step already recorded.
        if ((
                ((DataManager.isLessThan(Math.abs(deltaAngleLimitP0), Math.PI / 2d, 0d)) ||
                        ((reportP0 != KCheckOnPointReport.OUTSIDE_POLYG) &&
                                (reportP0 != KCheckOnPointReport.ON_VERTEX))) &&
                        ((DataManager.isLessThan(Math.abs(deltaAngleLimitP1), Math.PI / 2d, 0d)) ||
                                ((reportP1 != KCheckOnPointReport.OUTSIDE_POLYG) &&
                                        (reportP1 != KCheckOnPointReport.ON_VERTEX))))
                &&
                (!((reportP0 == KCheckOnPointReport.INSIDE_POLYG) &&
                        (reportP1 == KCheckOnPointReport.INSIDE_POLYG))) &&
                (!((reportP0 == KCheckOnPointReport.ON_VERTEX) &&
                        (reportP1 == KCheckOnPointReport.INSIDE_POLYG))) &&
                (!((reportP0 == KCheckOnPointReport.INSIDE_POLYG) &&
                        (reportP1 == KCheckOnPointReport.ON_VERTEX))) && isP0P1IntersecatedWithArc) {
            checkOnSectorFirst(initialPointSecondSegment, finalPointSecondSegment,
                               reportP0, reportP1, segmentDataCP0, segmentDataCP1, segmentDataP0P1,
                               deltaAngleLimitP0, deltaAngleLimitP1, arcArea,
                               intersectionDataList, intersectionReport,
                               intersectionSegmentReport);
        }
    }

    /**
     * Handles segment ends that lie on the circle and segments running along a vertex radial, and
     * passes the remaining cases to checkOnSectorSecond. Bearings from the centre to each end are
     * tested against the arc's sector. A touch found here is added through
     * updateIntersectionDataList, whose return value, together with the direction and position of
     * the other end, decides whether later cases may still add a point.
     */
    private void checkOnSectorFirst(KGeoPoint2D initialPointSecondSegment,
                                    KGeoPoint2D finalPointSecondSegment, KCheckOnPointReport reportP0,
                                    KCheckOnPointReport reportP1, KGeodeticSegmentData segmentDataCP0,
                                    KGeodeticSegmentData segmentDataCP1, KGeodeticSegmentData segmentDataP0P1,
                                    double deltaAngleLimitP0, double deltaAngleLimitP1, KBoundingArea arcArea,
                                    ArrayList<KIntersectionItem> intersectionDataList,
                                    KIntersectionReport[] intersectionReport,
                                    KIntersectionSegmentReport[] intersectionSegmentReport)
            throws OutOfRangeException {
        KGeoPoint2D initialPointFirstArc = this.startPoint;
        KGeoPoint2D finalPointFirstArc = this.endPoint;

        boolean isInsideSectorP0 = false;
        boolean isInsideSectorP1 = false;
        boolean toSkip = false;
        double deltaAngleCV0P0 = 0d;
        double deltaAngleCV0P1 = 0d;
        double deltaAngleCV1P0 = 0d;
        double deltaAngleCV1P1 = 0d;
        double startRadial = 0d;
        double endRadial = 0d;
        double distanceP0P1 =
                segmentDataP0P1.getLengthMeter();
        // Radial gap between the circle and P0, used below as P0's distance to an arc vertex when
        // the segment lies along that vertex's radial; both gaps here are computed from P0's
        // distance to the centre. Example: a radius of 3000 m and P0 at 2200 m from the centre
        // give 800 m, and P0 at the centre gives the full 3000 m.
        double distanceV0P0 = Math.abs(this.circle.getRadiusMeter() -
                                               segmentDataCP0.getLengthMeter());
        double distanceV1P0 = Math.abs(this.circle.getRadiusMeter() -
                                               segmentDataCP0.getLengthMeter());

        // The vertex radials are recomputed here from the centre to the arc's end points, rather
        // than read from stored arc data.
        startRadial =
                KSegment2D.computeBasicDataCore(this.circle.getCentre(),
                                                this.startPoint).getInitialBearingAngle().getAngleRad();
        endRadial =
                KSegment2D.computeBasicDataCore(this.circle.getCentre(),
                                                this.endPoint).getInitialBearingAngle().getAngleRad();

        // the method is applied in the case of any point belong to circle
        isInsideSectorP0 =
                checkAzimuthInsideSector(
                        startRadial, endRadial,
                        segmentDataCP0.getInitialBearingAngle().getAngleRad(),
                        this.turnDirection);
        // Both sector flags are computed for every point, but they matter only for points on the
        // circle. An end on the circle outside the sector, with the other end inside the circle,
        // is dropped by the condition that follows: on a plane, a segment from a circle point into
        // the disc meets the circle only at that point, which is off the arc.
        isInsideSectorP1 =
                checkAzimuthInsideSector(
                        startRadial, endRadial,
                        segmentDataCP1.getInitialBearingAngle().getAngleRad(),
                        this.turnDirection);
        /*
         * 1 **.Reference case: a) if P0 along polygon sector it is considered and
         * P1 inside to the polygon. b) if P1 along polygon sector wat it is
         * considered and P0 inside to the polygon. The cases could be whole
         * reject because are not intersecated
         */
        if (
                !((reportP0 == KCheckOnPointReport.ALONG_POLYG) &&
                        !(isInsideSectorP0) && (reportP1 == KCheckOnPointReport.INSIDE_POLYG))
                        &&
                        !((reportP1 == KCheckOnPointReport.ALONG_POLYG) &&
                                !(isInsideSectorP1) && (reportP0 == KCheckOnPointReport.INSIDE_POLYG))) {
            /*
             * 1 a-b. It is verified if one of the points belongs to the arc
             * (between startRadialAngle and endRadialAngle).
             */
            if (reportP0 == KCheckOnPointReport.ALONG_POLYG) {
                // A P0 on the circle within the sector is a touch at distance 0. Scanning then
                // stops in three cases. If this was the first item and P1 is inside the circle,
                // the segment runs into the disc. If the segment leaves P0 at π/2 or more from the
                // centre and P1 is not also on the circle, it only moves away. And a true return
                // from the update, meaning a second item was stored, also ends it.
                if (isInsideSectorP0) {
                    intersectionSegmentReport[0] = KIntersectionSegmentReport.SEGM_TOUCH;
                    toSkip = updateIntersectionDataList(initialPointSecondSegment,
                                                        KIntersectionPointReport.TOUCH_INTO, 0d,
                                                        intersectionDataList, intersectionReport);
                    if (((!toSkip) && (reportP1 == KCheckOnPointReport.INSIDE_POLYG))
                            || (DataManager.isGreaterEqualTo(Math.abs(deltaAngleLimitP0),
                                                             Math.PI / 2d,
                                                             0d) && (reportP1 != KCheckOnPointReport.ALONG_POLYG))) {
                        toSkip = true;
                    }
                }
            }
            if ((!toSkip) && (reportP1 == KCheckOnPointReport.ALONG_POLYG)) {
                // Mirror case for P1, placed at the full segment length; it runs only when the P0
                // case did not already end the scan.
                if (isInsideSectorP1) {
                    intersectionSegmentReport[0] = KIntersectionSegmentReport.SEGM_TOUCH;
                    toSkip = updateIntersectionDataList(finalPointSecondSegment,
                                                        KIntersectionPointReport.TOUCH_INTO,
                                                        distanceP0P1,
                                                        intersectionDataList,
                                                        intersectionReport);
                    if (((!toSkip) && (reportP0 == KCheckOnPointReport.INSIDE_POLYG))
                            || (DataManager.isGreaterEqualTo(Math.abs(deltaAngleLimitP1),
                                                             Math.PI / 2d,
                                                             0d) && (reportP0 != KCheckOnPointReport.ALONG_POLYG))) {
                        toSkip = true;
                    }
                }
            }
            /*
             * 2 **(common methods). Types of points related to the correspondence
             * with the vertex.
             */
            if (!toSkip) {
                // Bearing gaps between each end's bearing from the centre and each vertex radial.
                // A gap within the fixed angular tolerance means that end lies on the same ray
                // from the centre as that vertex.
                deltaAngleCV0P0 = KBearing.computeDeltaAngle(segmentDataCP0.
                                                                     getInitialBearingAngle().getAngleRad(),
                                                             startRadial);

                deltaAngleCV0P1 = KBearing.computeDeltaAngle(segmentDataCP1.
                                                                     getInitialBearingAngle().getAngleRad(),
                                                             startRadial);

                deltaAngleCV1P0 = KBearing.computeDeltaAngle(segmentDataCP0.
                                                                     getInitialBearingAngle().getAngleRad(),
                                                             endRadial);

                deltaAngleCV1P1 = KBearing.computeDeltaAngle(segmentDataCP1.
                                                                     getInitialBearingAngle().getAngleRad(),
                                                             endRadial);
                /*
                 * 2a. Case of both points lying on the radial of an arc vertex
                 * (or on the centre), one inside and one outside the circle:
                 * the vertex is the intersection point.
                 */
                if (
                        ((circle.getCentre().equals(initialPointSecondSegment)) ||
                                (DataManager.isEqualTo(deltaAngleCV0P0, 0d,
                                                       4.8481370029662685e-09))) &&
                                ((circle.getCentre().equals(finalPointSecondSegment)) ||
                                        (DataManager.isEqualTo(deltaAngleCV0P1, 0d,
                                                               4.8481370029662685e-09))) &&
                                (((reportP0 == KCheckOnPointReport.INSIDE_POLYG)
                                        && (reportP1 == KCheckOnPointReport.OUTSIDE_POLYG)) ||
                                        ((reportP0 == KCheckOnPointReport.OUTSIDE_POLYG)
                                                && (reportP1 == KCheckOnPointReport.INSIDE_POLYG)))) {
                    // Both ends on the start vertex's ray (or one at the centre), with one inside
                    // and one outside the circle: the segment runs along that ray across the
                    // circle, so it meets it at the start vertex, recorded at P0's radial gap.
                    intersectionSegmentReport[0] = KIntersectionSegmentReport.SEGM_TOUCH;
                    toSkip = updateIntersectionDataList(initialPointFirstArc,
                                                        KIntersectionPointReport.TOUCH_ON_VERTEX,
                                                        distanceV0P0,
                                                        intersectionDataList,
                                                        intersectionReport);
                } else if (((circle.getCentre().equals(initialPointSecondSegment)) ||
                        (DataManager.isEqualTo(deltaAngleCV1P0, 0d,
                                               4.8481370029662685e-09))) &&
                        ((circle.getCentre().equals(finalPointSecondSegment)) ||
                                (DataManager.isEqualTo(deltaAngleCV1P1, 0d,
                                                       4.8481370029662685e-09))) &&
                        (((reportP0 == KCheckOnPointReport.INSIDE_POLYG)
                                && (reportP1 == KCheckOnPointReport.OUTSIDE_POLYG)) ||
                                ((reportP0 == KCheckOnPointReport.OUTSIDE_POLYG)
                                        && (reportP1 == KCheckOnPointReport.INSIDE_POLYG)))) {
                    intersectionSegmentReport[0] = KIntersectionSegmentReport.SEGM_TOUCH;
                    // Same case on the end vertex's ray; the distance is again the radial gap at
                    // P0.
                    toSkip = updateIntersectionDataList(finalPointFirstArc,
                                                        KIntersectionPointReport.TOUCH_ON_VERTEX,
                                                        distanceV1P0,
                                                        intersectionDataList,
                                                        intersectionReport);
                } else {
                    // Any other combination goes on to the crossing and tangent analysis.
                    checkOnSectorSecond(initialPointSecondSegment,
                                        finalPointSecondSegment, reportP0, reportP1,
                                        segmentDataP0P1, arcArea, intersectionDataList,
                                        intersectionReport, intersectionSegmentReport);
                }
            }
        }
    }


    /**
     * Finds meeting points away from the segment ends. If one end is outside and the other is not,
     * a single bisection runs over the whole segment. If both ends are outside, the centre's
     * orthogonal projection M on the segment is used to find a tangent point, or to split the
     * segment into two halves that each cross the circle once. Found points are stored with their
     * geodesic distance from P0.
     */
    private void checkOnSectorSecond(
            KGeoPoint2D initialPointSecondSegment,
            KGeoPoint2D finalPointSecondSegment,
            KCheckOnPointReport reportP0,
            KCheckOnPointReport reportP1,
            KGeodeticSegmentData segmentDataP0P1,
            KBoundingArea arcArea,
            ArrayList<KIntersectionItem> intersectionDataList,
            KIntersectionReport[] intersectionReport,
            KIntersectionSegmentReport[] intersectionSegmentReport
    ) throws OutOfRangeException {
        KGeoPoint2D mediumPointArc = null;
        KGeoIntersectionData intersectionCalc = null;
        KIntersectionItem intersCalcItem = null;
        KOrthogonalProjectionData ortData = null;
        KGeodeticSegmentData segmentP0M = null;
        KGeodeticSegmentData segmentDataCM = null;
        KGeodeticSegmentData segmentDataP0M = null;
        KGeodeticSegmentData segmentDataMP1 = null;
        KBoundingArea segmentAreaP0M = null;
        KBoundingArea segmentAreaMP1 = null;

        boolean isInsideSectorM = false;
        boolean isInsideP0 = false;
        boolean isInsideM = false;
        double startRadial = 0d;
        double endRadial = 0d;

        // One-element arrays receive the distances computed by getOrthogonalProjectionCore; only
        // its report and projected point are read here.
        double[] distReferenceToProjPoint = new double[1];
        double[] distInitialToRefPoint = new double[1];
        double[] distFinalToRefPoint = new double[1];
        double[] distInitialToProjPoint = new double[1];

        /*
         * 3 **(Arc class's method). One of the two points is outside the polygon
         * and the other is inside the polygon or along the polygon or on a
         * vertice.
         */
        if (((reportP0 == KCheckOnPointReport.INSIDE_POLYG) ||
                (reportP0 == KCheckOnPointReport.ON_VERTEX)
                || (reportP0 == KCheckOnPointReport.ALONG_POLYG)) &&
                (reportP1 == KCheckOnPointReport.OUTSIDE_POLYG) ||
                ((reportP1 == KCheckOnPointReport.INSIDE_POLYG) ||
                        (reportP1 == KCheckOnPointReport.ON_VERTEX)
                        || (reportP1 == KCheckOnPointReport.ALONG_POLYG)) &&
                        (reportP0 == KCheckOnPointReport.OUTSIDE_POLYG)
        ) {
            // isInsideP0 tells the bisection which side of the circle the segment starts on.
            if (reportP0 == KCheckOnPointReport.OUTSIDE_POLYG) {
                isInsideP0 = false;
            } else {
                isInsideP0 = true;
            }
            // intersection computed on the whole P0P1 segment
            intersectionCalc =
                    computeGeodeticArcIntersection(
                            initialPointSecondSegment,
                            finalPointSecondSegment,
                            isInsideP0,
                            segmentDataP0P1);
            if (intersectionCalc.getIntersectionReport() ==
                    KIntersectionReport.INTERSECTION_OK) {
                // Only the first computed item is used, and its distance is recomputed as the
                // geodesic length from P0 to that point.
                intersCalcItem = intersectionCalc.getIntersectionList().get(0);
                segmentP0M =
                        KSegment2D.computeBasicDataCore(initialPointSecondSegment, (KGeoPoint2D) intersCalcItem.
                                getIntersectionPoint2D());
                // The search's own segment report replaces the shared one: SEGM_TOUCH when an arc
                // vertex lies on the segment, SEGM_CROSSED for a found crossing.
                intersectionSegmentReport[0] = intersectionCalc.getIntersectionSegmentReport();
                updateIntersectionDataList((KGeoPoint2D) intersCalcItem.getIntersectionPoint2D(),
                                           intersCalcItem.getIntersectionPointReport(),
                                           segmentP0M.getLengthMeter(),
                                           intersectionDataList,
                                           intersectionReport);
            }
        }
        /*
         * Case of two points outside the polygon C are identified:
         *
         * 4 **.Case of two points outside the polygon and the orthogonal projection
         * lies on P0P1 segment.
         */
        else if ((reportP0 == KCheckOnPointReport.OUTSIDE_POLYG) &&
                (reportP1 == KCheckOnPointReport.OUTSIDE_POLYG)) {
            /*
             * Step 4.1 Identification of mediumPointArc that is the orthogonal
             * projection of the center on the segment P0P1
             */
            ortData =
                    KSegment2D.getOrthogonalProjectionCore(initialPointSecondSegment,
                                                           finalPointSecondSegment, segmentDataP0P1, this.circle.
                                    getCentre(),
                                                           distReferenceToProjPoint, distInitialToRefPoint,
                                                           distFinalToRefPoint,
                                                           distInitialToProjPoint);
            TraceAccess.getInstance()
                       .debugInternal("COMW_FUNC_SRS_0322: Step 2.");
            // With both ends outside, on a plane the segment can reach the circle only if its
            // closest approach to the centre lies within it; when the projection falls beyond the
            // segment, nothing is recorded.
            if (ortData.getOrthogonalProjectionReport() ==
                    KOrthogonalProjectionReport.BELONGING_TO_SEGMENT) {
                // M is the point of the segment nearest the centre. If its distance equals the
                // radius, the segment is tangent there. If it is below the radius, the segment
                // enters and leaves the circle on either side of M. If it is above, the segment
                // misses the circle.
                mediumPointArc = ortData.getProjPoint();
                segmentDataCM =
                        KSegment2D.computeBasicDataCore(this.circle.getCentre(), mediumPointArc);

                // Step 4.2a / 4.2b Refer to medium point is along the arc.
                if (DataManager.isEqualTo(segmentDataCM.getLengthMeter(),
                                          circle.getRadiusMeter(), ThresholdParameters.ERROR_RADIUS_RANGE_THRESHOLD)) {
                    startRadial =
                            KSegment2D.computeBasicDataCore(circle.getCentre(),
                                                            this.startPoint)
                                      .getInitialBearingAngle().getAngleRad();
                    endRadial =
                            KSegment2D.computeBasicDataCore(circle.getCentre(),
                                                            this.endPoint)
                                      .getInitialBearingAngle().getAngleRad();

                    isInsideSectorM =
                            checkAzimuthInsideSector(
                                    startRadial, endRadial,
                                    segmentDataCM.getInitialBearingAngle().getAngleRad(),
                                    this.turnDirection);
                    // A tangent point counts only when its bearing from the centre lies in the
                    // arc's sector; it is stored as TOUCH_INTO, with segment report SEGM_TOUCH, at
                    // its distance from P0.
                    if (isInsideSectorM) {
                        //M point belongs to arc and considered as intersection point.
                        TraceAccess.getInstance()
                                   .debugInternal("COMW_FUNC_SRS_0322: Step 3.");
                        segmentP0M =
                                KSegment2D.computeBasicDataCore(initialPointSecondSegment,
                                                                mediumPointArc);
                        intersectionSegmentReport[0] = KIntersectionSegmentReport.SEGM_TOUCH;
                        updateIntersectionDataList(mediumPointArc,
                                                   KIntersectionPointReport.TOUCH_INTO,
                                                   segmentP0M.getLengthMeter(),
                                                   intersectionDataList,
                                                   intersectionReport);

                    }
                } else if (
                        DataManager.isLessEqualTo(segmentDataCM.getLengthMeter(),
                                                  circle.getRadiusMeter(),
                                                  ThresholdParameters.ERROR_RADIUS_RANGE_THRESHOLD)) { // Step 4.3
                    //M point is inside to the arc.
                    //Firstly the intersection between P and M is calculated
                    segmentDataP0M =
                            KSegment2D.computeBasicDataCore(initialPointSecondSegment,
                                                            mediumPointArc);
                    // This branch is reached only after the equality test failed, so M lies inside
                    // the circle beyond the tolerance. Each half is searched only if its coarse
                    // bounding area overlaps the arc's area, which skips halves lying apart from
                    // the arc.
                    segmentAreaP0M =
                            KBoundingArea.computeSegmentBoundingArea(
                                    initialPointSecondSegment,
                                    mediumPointArc,
                                    KBoundingTypology.NO_REFINED_AREA,
                                    0.017453292519943295,
                                    segmentDataP0M);

                    // P0 is outside, so the search on the first half starts from the outside.
                    if (arcArea.computeAreaIntersection(segmentAreaP0M)) {
                        isInsideP0 = false;
                        intersectionCalc =
                                computeGeodeticArcIntersection(
                                        initialPointSecondSegment,
                                        mediumPointArc,
                                        isInsideP0,
                                        segmentDataP0M);
                        if (intersectionCalc.getIntersectionReport() ==
                                KIntersectionReport.INTERSECTION_OK) {
                            intersCalcItem =
                                    intersectionCalc.getIntersectionList().get(0);
                            TraceAccess.getInstance()
                                       .debugInternal("COMW_FUNC_SRS_0322: Step 3.");
                            segmentP0M =
                                    KSegment2D.computeBasicDataCore(initialPointSecondSegment, (KGeoPoint2D) intersCalcItem.
                                            getIntersectionPoint2D());
                            intersectionSegmentReport[0] =
                                    intersectionCalc.getIntersectionSegmentReport();
                            updateIntersectionDataList((KGeoPoint2D) intersCalcItem.getIntersectionPoint2D(),
                                                       intersCalcItem.getIntersectionPointReport(),
                                                       segmentP0M.getLengthMeter(),
                                                       intersectionDataList,
                                                       intersectionReport);
                        }
                    }
                    // Now the intersection between M and P1 is calculated
                    segmentDataMP1 =
                            KSegment2D.computeBasicDataCore(mediumPointArc,
                                                            finalPointSecondSegment);
                    segmentAreaMP1 =
                            KBoundingArea.computeSegmentBoundingArea(
                                    mediumPointArc,
                                    finalPointSecondSegment,
                                    KBoundingTypology.NO_REFINED_AREA,
                                    0.017453292519943295,
                                    segmentDataMP1);
                    // The second half starts at M, which is inside the circle. Its distance is
                    // still measured from P0, so its item carries the larger of the two distances.
                    if (arcArea.computeAreaIntersection(segmentAreaMP1)) {
                        isInsideM = true;
                        intersectionCalc =
                                computeGeodeticArcIntersection(
                                        mediumPointArc,
                                        finalPointSecondSegment,
                                        isInsideM,
                                        segmentDataMP1);
                        if (intersectionCalc.getIntersectionReport() ==
                                KIntersectionReport.INTERSECTION_OK) {
                            intersCalcItem =
                                    intersectionCalc.getIntersectionList().get(0);
                            TraceAccess.getInstance()
                                       .debugInternal("COMW_FUNC_SRS_0322: Step 3.");
                            segmentP0M =
                                    KSegment2D.computeBasicDataCore(initialPointSecondSegment, (KGeoPoint2D) intersCalcItem.
                                            getIntersectionPoint2D());
                            intersectionSegmentReport[0] =
                                    intersectionCalc.getIntersectionSegmentReport();
                            updateIntersectionDataList((KGeoPoint2D) intersCalcItem.getIntersectionPoint2D(),
                                                       intersCalcItem.getIntersectionPointReport(),
                                                       segmentP0M.getLengthMeter(),
                                                       intersectionDataList,
                                                       intersectionReport);
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks for one meeting point of a segment with the arc. An arc vertex lying along the
     * segment, according to getPointPositions, is taken as a touch on that vertex, with the start
     * vertex tested first. Only when neither vertex is on the segment does the bisection search
     * for a crossing. The result holds at most one item.
     */
    private KGeoIntersectionData computeGeodeticArcIntersection(
            KGeoPoint2D initialPointSegment,
            KGeoPoint2D finalPointSegment,
            boolean isInsideP0,
            KGeodeticSegmentData segmentDataP0P1)
            throws OutOfRangeException {
        KGeoIntersectionData result = null;

        // output variable
        KIntersectionReport intersectionReport =
                KIntersectionReport.NO_INTERSECTION;
        KIntersectionSegmentReport intersectionSegmentReport =
                KIntersectionSegmentReport.SEGM_CROSSED;
        ArrayList<KIntersectionItem> intersectionDataList =
                new ArrayList<>();
        KIntersectionItem intersectionItem1 = null;
        KGeoPoint2D intersectionPoint = null;

        // input variable: check point position
        KSegmentPositionData chekPoint = null;
        KGeodeticSegmentData segmentDataInitialRef = null;
        KGeodeticSegmentData segmentDataFinalRef = null;

        // internal variable
        // flag that is used to skip the crossing test
        boolean toSkip = false;
        boolean isCrossed[] = new boolean[1];
        double segmentDistance =
                segmentDataP0P1.getLengthMeter();
        double[] distanceIntersectionpoint = new double[1];

        // Check if the start point of the arc belongs to the segment
        segmentDataInitialRef =
                KSegment2D.computeBasicDataCore(initialPointSegment, this.startPoint);
        segmentDataFinalRef =
                KSegment2D.computeBasicDataCore(finalPointSegment, this.startPoint);
        chekPoint =
                KSegmentCommon.getPointPositions(initialPointSegment,
                                                 finalPointSegment,
                                                 this.startPoint,
                                                 segmentDataP0P1,
                                                 segmentDataInitialRef,
                                                 segmentDataFinalRef);
        // The start vertex is recorded at distance 0 and the end vertex at the segment length; the
        // callers in this class recompute the distance from the outer segment's start themselves.
        if (chekPoint.getAlongCases() == SegmentPositionEnum.BELONGING) {
            intersectionReport =
                    KIntersectionReport.INTERSECTION_OK;
            intersectionSegmentReport = KIntersectionSegmentReport.SEGM_TOUCH;
            //First point initial vertex
            intersectionItem1 =
                    new KIntersectionItem(this.startPoint,
                                          KIntersectionPointReport.TOUCH_ON_VERTEX,
                                          0d);
            intersectionDataList.add(intersectionItem1);
            toSkip = true;
        }
        // Check if the end point of the arc belongs to the segment
        if (!toSkip) {
            segmentDataInitialRef =
                    KSegment2D.computeBasicDataCore(initialPointSegment, this.endPoint);
            segmentDataFinalRef =
                    KSegment2D.computeBasicDataCore(finalPointSegment, this.endPoint);
            chekPoint =
                    KSegmentCommon.getPointPositions(initialPointSegment,
                                                     finalPointSegment,
                                                     this.endPoint,
                                                     segmentDataP0P1,
                                                     segmentDataInitialRef,
                                                     segmentDataFinalRef);
            if (chekPoint.getAlongCases() == SegmentPositionEnum.BELONGING) {
                intersectionReport =
                        KIntersectionReport.INTERSECTION_OK;
                intersectionSegmentReport = KIntersectionSegmentReport.SEGM_TOUCH;
                //Last point final vertex
                intersectionItem1 =
                        new KIntersectionItem(this.endPoint,
                                              KIntersectionPointReport.TOUCH_ON_VERTEX,
                                              segmentDistance);
                intersectionDataList.add(intersectionItem1);
                toSkip = true;
            }
        }
        // if the segment and the arc don't have points in common check if they cross
        // each other
        if (!toSkip) {
            // isCrossed and distanceIntersectionpoint are one-element out parameters filled in by
            // the search.
            intersectionPoint = computeGeodeticArcIntersectionBelong(initialPointSegment,
                                                                     isInsideP0,
                                                                     segmentDataP0P1,
                                                                     distanceIntersectionpoint, isCrossed);
            if (isCrossed[0]) {
                intersectionReport = KIntersectionReport.INTERSECTION_OK;
                intersectionSegmentReport = KIntersectionSegmentReport.SEGM_CROSSED;
                intersectionItem1 =
                        new KIntersectionItem(intersectionPoint,
                                              KIntersectionPointReport.CROSSING,
                                              distanceIntersectionpoint[0]);
                intersectionDataList.add(intersectionItem1);
            }
        }
        result =
                new KGeoIntersectionData(intersectionDataList, intersectionReport,
                                         intersectionSegmentReport, false);
        return result;
    }

    /**
     * Bisection along the segment for the point where it meets the circle. Each pass halves the
     * step and probes a point that far along the current bearing from the current base. If the
     * probe is on the same side of the circle as the start, the base advances to it and takes the
     * geodesic's bearing there. The search stops at the first probe on the circle within
     * tolerance, or after MAX_NUM_ITERATION passes without a result.
     */
    private KGeoPoint2D computeGeodeticArcIntersectionBelong(
            KGeoPoint2D initialPointSegment,
            boolean isInsideP0,
            KGeodeticSegmentData segmentDataP0P1,
            double[] distanceIntersectionpoint,
            boolean isCrossed[])
            throws OutOfRangeException {
        KPointAtDistanceData pointDataP0PX = null;
        KGeoPoint2D result = null;

        // output internal variables
        boolean pxPosInside = false;
        int i = 0;
        double segmentDistance =
                segmentDataP0P1.getLengthMeter();
        double finalBearingP0PX = 0d;
        double refBearing =
                segmentDataP0P1.getInitialBearingAngle().getAngleRad();
        double distanceP0PX = 0d;
        double startRadial = 0d;
        double endRadial = 0d;
        boolean isPxInsideSector = false;

        // Cleared first, so a search that never reaches the circle, or reaches it outside the
        // sector, reports no crossing and a null point.
        isCrossed[0] = false;

        KGeoPoint2D pX = null;
        KGeodeticSegmentData segmentCPx = null;
        KGeoPoint2D p0 = initialPointSegment;
        KGeoPoint2D c = this.circle.getCentre();

        startRadial =
                KSegment2D.computeBasicDataCore(this.circle.getCentre(),
                                                this.startPoint)
                          .getInitialBearingAngle().getAngleRad();
        endRadial =
                KSegment2D.computeBasicDataCore(this.circle.getCentre(),
                                                this.endPoint)
                          .getInitialBearingAngle().getAngleRad();

        // Bisection method starts
        for (i = 0; i < ConstantValues.MAX_NUM_ITERATION; i++) {
            // the new distance is calculated
            segmentDistance = segmentDistance / 2d;
            // a new point is calculated from p0
            pointDataP0PX =
                    p0.getPointAtDistanceAlongDirectionCore(refBearing, segmentDistance);
            // Example: a 1000 m segment starting outside, crossing at 700 m. Probes fall at 500 m
            // (outside, so the base moves to 500), 750 m (inside, so the base stays), 625 m
            // (outside, base to 625) and 687.5 m (outside, base to 687.5), then at 718.75 m and so
            // on, closing in on 700 m.
            pX = pointDataP0PX.getCalculatedPoint();
            // calculated point bearing
            finalBearingP0PX =
                    pointDataP0PX.getFinalDirection().getAngleRad();

            segmentCPx =
                    KSegment2D.computeBasicDataCore(c, pX);
            // Inside means within the tolerance of the radius or below it; only a clearly larger
            // distance counts as outside.
            if (DataManager.isEqualTo(segmentCPx.getLengthMeter(),
                                      this.circle.getRadiusMeter(), ThresholdParameters.ERROR_RADIUS_RANGE_THRESHOLD)
                    || DataManager.isLessThan(segmentCPx.getLengthMeter(),
                                              this.circle.getRadiusMeter(),
                                              ThresholdParameters.ERROR_RADIUS_RANGE_THRESHOLD)) {
                pxPosInside = true;
            } else if (
                    DataManager.isGreaterThan(segmentCPx.getLengthMeter(),
                                              this.circle.getRadiusMeter(), ThresholdParameters.ERROR_RADIUS_RANGE_THRESHOLD)) {
                pxPosInside = false;
            }

            if ((pxPosInside && isInsideP0) || ((!pxPosInside) && (!isInsideP0))) {
                p0 = pX;
                // Taking the final bearing at the probe keeps later probes on the same geodesic,
                // instead of restarting the original bearing from a new point.
                refBearing = finalBearingP0PX;
                distanceP0PX += segmentDistance;
            }
            // The same tolerance that counted the probe as inside also ends the search. The sector
            // check then decides whether that circle point is on the arc, and a circle point
            // outside the sector ends the search with no result.
            if (DataManager.isEqualTo(segmentCPx.getLengthMeter(),
                                      this.circle.getRadiusMeter(), ThresholdParameters.ERROR_RADIUS_RANGE_THRESHOLD)) {
                // check if point Px belongs to sector
                isPxInsideSector = checkAzimuthInsideSector(
                        startRadial,
                        endRadial,
                        segmentCPx.getInitialBearingAngle().getAngleRad(),
                        this.turnDirection);
                if (isPxInsideSector) {
                    result = pX;
                    // A probe on the circle counts as inside. From an inside start the base has
                    // just moved onto it, so distanceP0PX already reaches it; from an outside
                    // start the base stayed behind, so the current step is added. Example: outside
                    // start, base at 687.5 m, step 15.625 m, probe on the circle → 703.125 m.
                    distanceIntersectionpoint[0] =
                            isInsideP0 ? distanceP0PX : distanceP0PX + segmentDistance;
                    isCrossed[0] = true;
                }
                //Bisection method break
                break;
            }
        } // end Bisection method
        TraceAccess.getInstance()
                   .debugInternal("getGeoArcIntersection(): " + i +
                                          " number of iteration.");
        return result;
    }

    /**
     * Advances the shared report by one found point and tells the caller whether to stop looking.
     * The first point turns NO_INTERSECTION into INTERSECTION_OK and returns false. The second
     * becomes MORE_INTERSECTIONS, is stored, and returns true. Under MORE_INTERSECTIONS or
     * UNDEFINED nothing is stored and true is returned, so the list never grows past two through
     * this method. Any other report value stores nothing and returns false.
     */
    private boolean updateIntersectionDataList(KGeoPoint2D point,
                                               KIntersectionPointReport report,
                                               double distance,
                                               ArrayList<KIntersectionItem> intersectionDataList,
                                               KIntersectionReport[] intersectionReport)
            throws OutOfRangeException {
        KIntersectionItem intersectionItem = null;
        boolean toSkip = false;
        switch (intersectionReport[0]) {

            // with 1st point NO_INTERSECTION.
            case NO_INTERSECTION: {
                intersectionReport[0] =
                        KIntersectionReport.INTERSECTION_OK;
                intersectionItem =
                        new KIntersectionItem(point, report, distance);
                intersectionDataList.add(intersectionItem);
                break;
            }
            // with 2nd point a new item will be added to computed
            // list
            case INTERSECTION_OK: {
                intersectionReport[0] =
                        KIntersectionReport.MORE_INTERSECTIONS;
                intersectionItem =
                        new KIntersectionItem(point, report, distance);
                intersectionDataList.add(intersectionItem);
                toSkip = true;
                break;
            }
            // with 3rd point (or undefined report) no item is added and
            // the further checks are skipped.
            case UNDEFINED:
            case MORE_INTERSECTIONS:
                toSkip = true;
                break;
            default:
                break;
        }
        return toSkip;
    }
}
