package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.HorizontalPositionSegmentEnum;
import com.calnevel.cpr.comw.kinematics.enumeration.KBoundingTypology;
import com.calnevel.cpr.comw.kinematics.enumeration.KDirectionMode;
import com.calnevel.cpr.comw.kinematics.enumeration.KOrthogonalProjectionReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KPointOnSegmentReport;
import com.calnevel.cpr.comw.kinematics.enumeration.VerticalPositionSegmentEnum;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KTrajectoryPointReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KGeoIntersectionDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KOrthogonalProjectionDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KPointAtDistanceOnSegmentDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KBoundingAreaReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KGeodeticSegmentDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KSegment2DReadOnlyInterface;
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
import com.calnevel.cpr.comw.kinematics.utility.geoparameter.WGS84Parameters;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleReference;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;

import java.util.ArrayList;

/**
 * <p>
 * Title: KSegment2D.java
 * </p>
 * <p>
 * Description: Implementation of KSegment2DReadOnlyInterface.
 * </p>
 */
class KSegment2D implements KSegment2DReadOnlyInterface {
    /**
     * Initial point of segment (latitude in radians and longitude in radians).
     */
    private KGeoPoint2D initialPoint2D;
    /**
     * Final point of segment (latitude in radians and longitude in radians).
     */
    private KGeoPoint2D finalPoint2D;
    /**
     * Geodetic segment data object including segment length, initial angle, final angle.
     */
    private KGeodeticSegmentData segmentData;

    /**
     * Returns segment data object.
     *
     * @return KGeodeticSegmentData object
     */
    public KGeodeticSegmentData getSegmentData() {
        return segmentData;
    }

    /**
     * Constructor of segment. The basic data of segment is calculated.
     *
     * @param initialPoint segment first point
     * @param finalPoint segment second point
     * @throws InvalidParameterException if parameter are invalid
     * @throws InternalConstructionException if object's creation had error
     * @throws SemanticException if the initial point is equals to final point
     *
     * @see KGeodeticSegmentData
     * @see KSegment2D#computeBasicDataCore(KGeoPoint2D, KGeoPoint2D)
     */
    KSegment2D(GeoPoint2DReadOnlyInterface initialPoint, GeoPoint2DReadOnlyInterface finalPoint)
            throws InvalidParameterException, InternalConstructionException {
        // Both inputs are converted to KGeoPoint2D first, so the equality test below compares the
        // converted points.
        this.initialPoint2D = new KGeoPoint2D(initialPoint);
        this.finalPoint2D = new KGeoPoint2D(finalPoint);
        TraceAccess.getInstance().debugIn("Initial point: ", initialPoint2D);
        TraceAccess.getInstance().debugIn("Final point: ", finalPoint2D);
        if (this.initialPoint2D.equals(this.finalPoint2D)) {
            TraceAccess.getInstance().warning("Initial point is equal to final point.");
            // SemanticException is not in the throws clause, so callers meet it as an unchecked
            // exception.
            throw new SemanticException("Initial point is equal to final point.");
        }
        this.segmentData = KSegment2D.computeBasicDataCore(this.initialPoint2D, this.finalPoint2D);
    }

    /**
     * Constructor of segment. The basic data of segment is calculated.
     *
     * @param initialPoint segment first point
     * @param finalPoint segment second point
     * @throws OutOfRangeException if parameters are out of range
     */
    KSegment2D(KGeoPoint2D initialPoint, KGeoPoint2D finalPoint) throws OutOfRangeException {
        // This constructor stores the given points directly, so the segment shares them with the
        // caller. It also does not reject equal points, which yield zero length and zero bearings.
        this.initialPoint2D = initialPoint;
        this.finalPoint2D = finalPoint;
        TraceAccess.getInstance().debugIn("Initial point: ", initialPoint2D);
        TraceAccess.getInstance().debugIn("Final point: ", finalPoint2D);
        this.segmentData = KSegment2D.computeBasicDataCore(this.initialPoint2D, this.finalPoint2D);
    }

    /**
     * Constructor of segment. The basic data of segment is calculated.
     *
     * @param initialPoint segment first point on trajectory
     * @param finalPoint segment second point on trajectory
     * @throws InternalConstructionException if object's creation had error
     * @throws SemanticException if the initial point is equals to final point
     */
    KSegment2D(KTrajectoryPointReadOnlyInterface initialPoint, KTrajectoryPointReadOnlyInterface finalPoint)
            throws InternalConstructionException {
        // The casts require KTrajectoryPoint arguments whose getPoint2D returns a KGeoPoint2D;
        // otherwise a ClassCastException is thrown.
        this.initialPoint2D = (KGeoPoint2D) ((KTrajectoryPoint) initialPoint).getPoint2D();
        this.finalPoint2D = (KGeoPoint2D) ((KTrajectoryPoint) finalPoint).getPoint2D();
        TraceAccess.getInstance().debugIn("Initial point: ", initialPoint2D);
        TraceAccess.getInstance().debugIn("Final point: ", finalPoint2D);
        if (this.initialPoint2D.equals(this.finalPoint2D)) {
            TraceAccess.getInstance().warning("Initial point is equal to final point.");
            throw new SemanticException("Initial point is equal to final point.");
        }
        this.segmentData = KSegment2D.computeBasicDataCore(this.initialPoint2D, this.finalPoint2D);
    }

    /**
     * Returns segment length; initial and final point geodetic azimuth.
     *
     * @return KGeodeticSegmentData object
     * @throws InternalConstructionException if object's creation had error
     *
     * @see KSegment2D#computeBasicDataCore(KGeoPoint2D, KGeoPoint2D)
     */
    @Override
    public KGeodeticSegmentDataReadOnlyInterface computeBasicData() throws InternalConstructionException {
        KGeodeticSegmentDataReadOnlyInterface segData = null;
        // This returns the data computed once at construction. Nothing is recomputed here.
        segData = this.segmentData;
        TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0049: computeBasicData()");
        TraceAccess.getInstance().debugOut("KGeodeticSegmentData: ", segData);
        TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0049: computeBasicData()");
        return segData;
    }

    /**
     * Returns geographical point at the given geodetic distance from the segment
     * initial point, on a line of geodesic trajectory.
     *
     * @param geoDistance distance from the segment initial point in Nautical Mile
     * @return KPointAtDistanceOnSegmentData object
     * @throws InvalidParameterException if parameters are invalid
     * @throws InternalConstructionException if object's creation had error
     *
     * @see KSegment2D#getPointAtDistanceOnSegmentCore(KGeoPoint2D,
     *          KGeoPoint2D, KGeodeticSegmentData, double)
     */
    @Override
    public KPointAtDistanceOnSegmentDataReadOnlyInterface getPointAtDistanceOnSegment(double geoDistance)
            throws InvalidParameterException, InternalConstructionException {
        KPointAtDistanceOnSegmentDataReadOnlyInterface result = null;
        double distance = 0.0;
        TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0050: getPointAtDistanceOnSegment(double)");
        TraceAccess.getInstance().debugIn("Segment: ", this);
        TraceAccess.getInstance().debugIn("Reference distance: ", geoDistance);
        // Any non-negative distance is accepted, including one beyond the segment length, which is
        // reported as ON_EXTENSION.
        if (!DataVerifier.isValidDistanceNotNegativeNM(geoDistance)) {
            TraceAccess.getInstance().warning("Distance out of range.");
            throw new InvalidParameterException("Distance out of range.");
        }
        // The core works in metres, so the nautical-mile input is converted first.
        distance = DataConverter.convNMToMeter(geoDistance);
        result = KSegment2D.getPointAtDistanceOnSegmentCore(this.initialPoint2D, this.finalPoint2D,
                this.segmentData, distance);
        TraceAccess.getInstance().debugOut("KPointAtDistanceOnSegmentData: ", result);
        TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0050: getPointAtDistanceOnSegment(double)");
        return result;
    }

    /**
     * Calculates geodetic Orthogonal projection of a point on the segment.
     *
     * @param refPoint reference point
     * @return KOrthogonalProjectionData object
     * @throws InvalidParameterException if parameters are invalid
     * @throws InternalConstructionException if object's creation had error
     *
     * @see KSegment2D#getOrthogonalProjectionCore(KGeoPoint2D,
     *          KGeoPoint2D, KGeodeticSegmentData, KGeoPoint2D, double[], double[], double[], double[])
     */
    @Override
    public KOrthogonalProjectionDataReadOnlyInterface getOrthogonalProjection(GeoPoint2DReadOnlyInterface refPoint)
            throws InvalidParameterException, InternalConstructionException {
        KGeoPoint2D referencePoint = new KGeoPoint2D(refPoint);
        KOrthogonalProjectionDataReadOnlyInterface ortProjection = null;
        // The one-element arrays are output holders the core writes into. This method discards
        // them and returns only the projection data.
        double[] distReferenceToProjPoint = new double[1];
        double[] distInitialToRefPoint = new double[1];
        double[] distFinalToRefPoint = new double[1];
        double[] distInitialToProjPoint = new double[1];
        TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0239: getOrthogonalProjection(GeoPoint2DReadOnlyInterface)");
        TraceAccess.getInstance().debugIn("Segment: ", this);
        TraceAccess.getInstance().debugIn("Reference point: ", referencePoint);
        ortProjection = KSegment2D.getOrthogonalProjectionCore(this.initialPoint2D, this.finalPoint2D,
                this.segmentData, referencePoint, distReferenceToProjPoint, distInitialToRefPoint,
                distFinalToRefPoint, distInitialToProjPoint);
        TraceAccess.getInstance().debugOut("KOrthogonalProjectionData: ", ortProjection);
        TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0239: getOrthogonalProjection(GeoPoint2DReadOnlyInterface)");
        return ortProjection;
    }

    /**
     * Calculates geodetic Orthogonal projection of a point on the segment.
     *
     * @param refPoint reference point
     * @return KOrthogonalProjectionData object
     * @throws InvalidParameterException if parameters are invalid
     * @throws InternalConstructionException if object's creation had error
     *
     * @see KSegment2D#getOrthogonalProjectionCore(KGeoPoint2D,
     *          KGeoPoint2D, KGeodeticSegmentData, KGeoPoint2D, double[], double[], double[], double[])
     */
    @Override
    public KOrthogonalProjectionDataReadOnlyInterface getOrthogonalProjection(KGeoPoint2DReadOnlyInterface refPoint)
            throws InvalidParameterException, InternalConstructionException {
        double[] distReferenceToProjPoint = new double[1];
        double[] distInitialToRefPoint = new double[1];
        double[] distFinalToRefPoint = new double[1];
        double[] distInitialToProjPoint = new double[1];
        KOrthogonalProjectionDataReadOnlyInterface ortProjection = null;
        TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0239: getOrthogonalProjection(KGeoPoint2DReadOnlyInterface)");
        TraceAccess.getInstance().debugIn("Segment: ", this);
        TraceAccess.getInstance().debugIn("Reference point: ", refPoint);
        // The cast requires refPoint to be a KGeoPoint2D; otherwise a ClassCastException is
        // thrown.
        ortProjection = KSegment2D.getOrthogonalProjectionCore(this.initialPoint2D, this.finalPoint2D,
                this.segmentData, (KGeoPoint2D) refPoint, distReferenceToProjPoint, distInitialToRefPoint,
                distFinalToRefPoint, distInitialToProjPoint);
        TraceAccess.getInstance().debugOut("KOrthogonalProjectionData: ", ortProjection);
        TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0239: getOrthogonalProjection(KGeoPoint2DReadOnlyInterface)");
        return ortProjection;
    }

    /**
     * Calculates geodetic intersection between two segments.
     *
     * @param initialPoint initial point of second segment of geodesic trajectory
     * @param finalPoint final point of second segment of geodesic trajectory
     * @return KGeoIntersectionData object
     * @throws InvalidParameterException if parameters are invalid
     * @throws InternalConstructionException if object's creation had error
     *
     * @see KSegmentCommon#getSegmentPosition(KGeoPoint2D, KGeoPoint2D, KGeoPoint2D, KGeoPoint2D,
     *          KGeodeticSegmentData, KGeodeticSegmentData)
     * @see KSegment2D#computeBasicDataCore(KGeoPoint2D, KGeoPoint2D)
     */
    @Override
    public KGeoIntersectionDataReadOnlyInterface getGeodeticIntersection(GeoPoint2DReadOnlyInterface initialPoint,
            GeoPoint2DReadOnlyInterface finalPoint) throws InvalidParameterException, InternalConstructionException {
        KGeoPoint2D initialPointSegment = new KGeoPoint2D(initialPoint);
        KGeoPoint2D finalPointSegment = new KGeoPoint2D(finalPoint);
        KGeodeticSegmentData segmentP0P1 = null;
        KGeoIntersectionDataReadOnlyInterface result = null;
        TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0238: getGeodeticIntersection"
                + "(GeoPoint2DReadOnlyInterface, GeoPoint2DReadOnlyInterface)");
        TraceAccess.getInstance().debugIn("Segment: ", this);
        TraceAccess.getInstance().debugIn("Initial segment point: ", initialPointSegment);
        TraceAccess.getInstance().debugIn("Finial segment point: ", finalPointSegment);
        // The second segment's points are not checked for equality. Equal points give zero length
        // and zero bearings.
        segmentP0P1 = KSegment2D.computeBasicDataCore(initialPointSegment, finalPointSegment);
        result = KSegment2D.getGeodeticIntersectionCore(this.initialPoint2D, this.finalPoint2D,
                initialPointSegment, finalPointSegment, this.segmentData, segmentP0P1);
        TraceAccess.getInstance().debugOut("KGeoIntersectionData: ", result);
        TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0238: getGeodeticIntersection"
                + "(GeoPoint2DReadOnlyInterface, GeoPoint2DReadOnlyInterface)");
        return result;
    }

    /**
     * Calculates geodetic intersection between two segments.
     *
     * @param initialPoint initial point of second segment of geodesic trajectory
     * @param finalPoint final point of second segment of geodesic trajectory
     * @return KGeoIntersectionData object
     * @throws InvalidParameterException if parameters are invalid
     * @throws InternalConstructionException if object's creation had error
     *
     * @see KSegmentCommon#getSegmentPosition(KGeoPoint2D, KGeoPoint2D, KGeoPoint2D, KGeoPoint2D,
     *          KGeodeticSegmentData, KGeodeticSegmentData)
     * @see KSegment2D#computeBasicDataCore(KGeoPoint2D, KGeoPoint2D)
     */
    @Override
    public KGeoIntersectionDataReadOnlyInterface getGeodeticIntersection(KGeoPoint2DReadOnlyInterface initialPoint,
            KGeoPoint2DReadOnlyInterface finalPoint) throws InvalidParameterException, InternalConstructionException {
        KGeodeticSegmentData segmentP0P1 = null;
        KGeoIntersectionDataReadOnlyInterface result = null;
        TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0238: getGeodeticIntersection"
                + "(KGeoPoint2DReadOnlyInterface, KGeoPoint2DReadOnlyInterface)");
        TraceAccess.getInstance().debugIn("Segment: ", this);
        TraceAccess.getInstance().debugIn("Initial segment point: ", initialPoint);
        TraceAccess.getInstance().debugIn("Finial segment point: ", finalPoint);
        // The casts require both arguments to be KGeoPoint2D instances.
        segmentP0P1 = KSegment2D.computeBasicDataCore((KGeoPoint2D) initialPoint, (KGeoPoint2D) finalPoint);
        result = KSegment2D.getGeodeticIntersectionCore(this.initialPoint2D, this.finalPoint2D,
                (KGeoPoint2D) initialPoint, (KGeoPoint2D) finalPoint, this.segmentData, segmentP0P1);
        TraceAccess.getInstance().debugOut("KGeoIntersectionData: ", result);
        TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0238: getGeodeticIntersection"
                + "(KGeoPoint2DReadOnlyInterface, KGeoPoint2DReadOnlyInterface)");
        return result;
    }

    /**
     * Constructs a bounding area which includes the segment defined by its initial and final point.
     *
     * @param tipology enumeration of area tipology
     * @param offsetAngle angle of orthogonal extension (degree in millisec)
     * @return KBoundingArea object
     * @throws InvalidParameterException if parameters are invalid
     * @throws InternalConstructionException if object's creation had error
     *
     * @see KSegment2D#getSegmentBoundingAreaCore(KGeoPoint2D,
     *          KGeoPoint2D, KBoundingTypology, double, KGeodeticSegmentData)
     * @see DataConverter#convMillisecToRad(int)
     * @see DataVerifier#isValidAzimuth(int)
     */
    @Override
    public KBoundingAreaReadOnlyInterface getSegmentBoundingArea(KBoundingTypology tipology, int offsetAngle)
            throws InvalidParameterException, InternalConstructionException {
        KBoundingAreaReadOnlyInterface result = null;
        double offsetAngleRad = 0.0;
        TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0242: "
                + "getSegmentBoundingArea(KBoundingTypology, int)");
        TraceAccess.getInstance().debugIn("Segment: ", this);
        TraceAccess.getInstance().debugIn("Bounding tipology: ", tipology);
        TraceAccess.getInstance().debugIn("Offset angle: ", offsetAngle);
        // The offset angle is validated only for NO_REFINED_AREA, because REFINED_AREA ignores it.
        if (tipology == KBoundingTypology.NO_REFINED_AREA) {
            if (!DataVerifier.isValidAzimuth(offsetAngle)) {
                TraceAccess.getInstance().warning("Offset angle is out of range.");
                throw new InvalidParameterException("Offset angle is out of range.");
            }
        }
        // The angle is converted for every typology, even though only NO_REFINED_AREA uses it.
        offsetAngleRad = DataConverter.convMillisecToRad(offsetAngle);
        result = KSegment2D.getSegmentBoundingAreaCore(this.initialPoint2D,
                this.finalPoint2D, tipology, offsetAngleRad, this.segmentData);
        TraceAccess.getInstance().debugOut("KBoundingArea: ", result);
        TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0242: "
                + "getSegmentBoundingArea(KBoundingTypology, int)");
        return result;
    }

    /**
     * Return sequence of points calculated on each delta geodetic distance on segment.
     *
     * @param deltaDistance delta distance from the segment initial point in Nautical Mile
     * @return ArrayList of KGeoPoint2DReadOnlyInterface
     * @throws InvalidParameterException if parameters are invalid
     * @throws InternalConstructionException if object's creation had error
     *
     * @see KSegment2D#computeSegmentSubDivisionCore(KGeoPoint2D, KGeoPoint2D, double, KGeodeticSegmentData)
     * @see DataConverter#convNMToMeter(double)
     * @see DataVerifier#isValidDistanceNM(double)
     */
    @Override
    public ArrayList<KGeoPoint2DReadOnlyInterface> computeSegmentSubDivision(double deltaDistance)
            throws InvalidParameterException, InternalConstructionException {
        ArrayList<KGeoPoint2DReadOnlyInterface> result = new ArrayList<>();
        ArrayList<KGeoPoint2D> pointList = new ArrayList<>();
        double distance = 0.0;
        TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0241: computeSegmentSubDivision(double)");
        TraceAccess.getInstance().debugIn("Segment: ", this);
        TraceAccess.getInstance().debugIn("Delta distance: ", deltaDistance);
        if (!DataVerifier.isValidDistanceNM(deltaDistance)) {
            TraceAccess.getInstance().warning("Distance out of range.");
            throw new InvalidParameterException("Distance out of range.");
        }
        distance = DataConverter.convNMToMeter(deltaDistance);
        // The step must be shorter than the segment length, beyond the same tolerance used for
        // snapping distances to the end points.
        if (DataManager.isGreaterEqualTo(distance, this.segmentData.getLengthMeter(), ThresholdParameters.ERROR_RANGE_THRESHOLD)) {
            TraceAccess.getInstance().warning("Distance greater or equals than geodetic length.");
            throw new InvalidParameterException("Distance greater or equals than geodetic length.");
        }
        pointList = KSegment2D.computeSegmentSubDivisionCore(this.initialPoint2D, this.finalPoint2D, distance,
                this.segmentData);
        // The points are copied one by one because an ArrayList<KGeoPoint2D> cannot be returned as
        // an ArrayList<KGeoPoint2DReadOnlyInterface>.
        for (KGeoPoint2D point2D : pointList) {
            result.add(point2D);
        }
        TraceAccess.getInstance().debugOut("ArrayList<KGeoPoint2D>: ", result);
        TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0241: computeSegmentSubDivision(double)");
        return result;
    }

    /**
     * Returns the position of reference point relative to segment, in consequence to the direction of the segment
     * considered from the first to the last vertex.
     *
     * @param refPoint reference KGeoPoint2D object
     * @return HorizontalPositionSegmentEnum
     * @throws InternalConstructionException if object's creation had error
     *
     * @see KSegment2D#computeBasicDataCore(KGeoPoint2D, KGeoPoint2D)
     * @see KSegmentCommon#isPointOnLeftRight(KGeodeticSegmentData, KGeodeticSegmentData, KGeodeticSegmentData)
     */
    @Override
    public HorizontalPositionSegmentEnum checkOnLeftRightCriteria(KGeoPoint2DReadOnlyInterface refPoint)
            throws InternalConstructionException {
        HorizontalPositionSegmentEnum result = HorizontalPositionSegmentEnum.UNDEFINED;
        // The cast requires refPoint to be a KGeoPoint2D. Both vertex-to-point segments are needed
        // for the left/right test.
        KGeodeticSegmentData segmentDataP0Q = KSegment2D.computeBasicDataCore(this.initialPoint2D,
                (KGeoPoint2D) refPoint);
        KGeodeticSegmentData segmentDataP1Q = KSegment2D.computeBasicDataCore(this.finalPoint2D,
                (KGeoPoint2D) refPoint);
        result = KSegmentCommon.isPointOnLeftRight(this.segmentData, segmentDataP0Q,
                segmentDataP1Q).getHorizontalReport();
        return result;
    }

    /**
     * Returns initial point of segment.
     *
     * @return KGeoPoint2DReadOnlyInterface object
     */
    @Override
    public KGeoPoint2DReadOnlyInterface getInitialPoint2D() {
        return this.initialPoint2D;
    }

    /**
     * Returns final point of segment.
     *
     * @return KGeoPoint2DReadOnlyInterface object
     */
    @Override
    public KGeoPoint2DReadOnlyInterface getFinalPoint2D() {
        return this.finalPoint2D;
    }

    /**
     * Returns a string representation of this object.
     *
     * @return a string representation of this object
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        final String NEW_LINE = "\n";
        result.append("   KSegment2D {");
        result.append(NEW_LINE);
        result.append("Initial Point");
        result.append(NEW_LINE);
        result.append(this.initialPoint2D);
        result.append(NEW_LINE);
        result.append("Final Point");
        result.append(NEW_LINE);
        result.append(this.finalPoint2D);
        result.append(NEW_LINE);
        result.append("   }");
        return result.toString();
    }

    /**
     * Computes basic data of segment defined by two points: segment length, initial and final azimuth.
     *<p>
     * The calculation is performed using Vincenty's Inverse Method for bi-axial ellipsoid.
     *<p>
     * If the iterated lambda leaves the range [-PI, PI] the points are treated as antipodal and
     * the distance and bearings are computed with the antipodal construction.
     * <p>
     * A segment with equal initial and final point gets length and bearings equal to zero.
     *
     * @param initialPointSegment KGeoPoint2D initial point
     * @param finalPointSegment KGeoPoint2D final point
     * @return KGeodeticSegmentData object
     * @throws OutOfRangeException if parameters are out of range
     *
     * @see KGeoPoint2D#computePolynomialRainsford(double, double[], double[])
     * @see KBearing#roundNormalization(double)
     */
    static KGeodeticSegmentData computeBasicDataCore(KGeoPoint2D initialPointSegment,
            KGeoPoint2D finalPointSegment) throws OutOfRangeException {
        // Vincenty's Inverse Method for bi-axial ellipsoid
        KGeodeticSegmentData segmentDataTmp = null;
        double distance = 0.0;
        double initialBearing = 0.0;
        double finalBearing = 0.0;
        double tanU1 = 0.0;
        double tanU2 = 0.0;
        double cosU1 = 0.0;
        double sinU1 = 0.0;
        double cosU2 = 0.0;
        double sinU2 = 0.0;
        double deltaLong = 0.0;
        double lambda = 0.0;
        double sinLambda = 0.0;
        double cosLambda = 0.0;
        double sigma = 0.0;
        double cosSigma = 0.0;
        double sinSigma = 0.0;
        double deltaSigma = 0.0;
        double[] coefficientA = new double[1];
        double[] coefficientB = new double[1];
        double[] cosAlphaSqr = new double[1];
        double cos2SigmaM = 0.0;
        double ACCURACY = 1e-12;
        double factorC = 0.0;
        int iteration = 0;
        double sinAlpha = 0.0;
        // Starting lambdaFirst at 2*PI makes the first loop test pass, because lambda starts from
        // the wrapped deltaLong, whose absolute value is at most PI.
        double lambdaFirst = 2 * Math.PI;
        // set when the iteration detects antipodal points
        boolean antipodalpoints = false;

        // Check on segment with same initial and final point (length == 0)
        if (!initialPointSegment.equals(finalPointSegment)) {
            // U = reduced latitude defined by tan U = (1-f) tan lat
            tanU1 = Math.atan(0.9966471893352525 * Math.tan(initialPointSegment.getLatitudeRad()));
            // tanU1 and tanU2 hold the reduced latitude angles themselves (the result of atan),
            // not their tangents. The cosines and sines below are taken of those angles.
            cosU1 = Math.cos(tanU1);
            sinU1 = Math.sin(tanU1);
            tanU2 = Math.atan(0.9966471893352525 * Math.tan(finalPointSegment.getLatitudeRad()));
            cosU2 = Math.cos(tanU2);
            sinU2 = Math.sin(tanU2);
            // difference in longitudes
            deltaLong = finalPointSegment.getLongitudeRad() - initialPointSegment.getLongitudeRad();
            // TAKE CARE WITH meridian 180°/W <-> 180°/E
            if (DataManager.isGreaterThan(deltaLong, Math.PI, ACCURACY)) {
                // Wraps the longitude difference into [-PI, PI] so the geodesic takes the short
                // way across the 180° meridian. Example: from 170°E to 170°W, deltaLong is -340°,
                // which becomes +20°.
                deltaLong = deltaLong - (2 * Math.PI);
            } else if (DataManager.isLessThan(deltaLong, -Math.PI, ACCURACY)) {
                deltaLong = deltaLong + (2 * Math.PI);
            }
            // first approximation of lambda
            lambda = deltaLong;
            // calculate lambda by iteration until the change is not greater than 10^-12 (at most 100 iterations)
            while (DataManager.isGreaterThan(Math.abs(lambda - lambdaFirst), ACCURACY, 0.0) && (iteration < ConstantValues.MAX_NUM_ITERATION)) {
                sinLambda = Math.sin(lambda);
                cosLambda = Math.cos(lambda);
                sinSigma = Math.sqrt((cosU2 * sinLambda) * (cosU2 * sinLambda) + (cosU1 * sinU2
                        - sinU1 * cosU2 * cosLambda) * (cosU1 * sinU2 - sinU1 * cosU2 * cosLambda));
                cosSigma = sinU1 * sinU2 + cosU1 * cosU2 * cosLambda;
                sigma = Math.atan2(sinSigma, cosSigma);
                sinAlpha = cosU1 * cosU2 * sinLambda / sinSigma;
                cosAlphaSqr[0] = 1.0 - sinAlpha * sinAlpha;
                // equatorial line: cosAlphaSqr = 0
                if (DataManager.isEqualTo(cosAlphaSqr[0], 0, 0.0)) {
                    // cosAlphaSqr is compared to exactly zero here. That is the equatorial
                    // geodesic, where the division in the else branch would be by zero.
                    cos2SigmaM = 0.0;
                } else {
                    cos2SigmaM = cosSigma - 2 * sinU1 * sinU2 / cosAlphaSqr[0];
                }
                factorC = 0.00020955066654671756 * cosAlphaSqr[0] * (4 + 0.003352810664747481
                        * (4 - 3 * cosAlphaSqr[0]));
                // save previous lambda value
                lambdaFirst = lambda;
                // lambdaFirst must be saved before lambda is updated, because the loop test
                // compares the new value with the previous one.
                lambda = deltaLong + (1.0 - factorC) * 0.003352810664747481 * sinAlpha * (sigma
                        + factorC * sinSigma * (cos2SigmaM + factorC * cosSigma
                                * (-1.0 + 2.0 * cos2SigmaM * cos2SigmaM)));
                // The break leaves lambda outside [-PI, PI]. The antipodal bearings below use that
                // value, while sinSigma, cosSigma and cos2SigmaM still come from the pass that
                // produced it.
                if (DataManager.isGreaterThan(lambda, Math.PI, ACCURACY)
                        || DataManager.isLessThan(lambda, -Math.PI, ACCURACY)) {
                    antipodalpoints = true;
                    break;
                }
                iteration++;
            }

            // A and B depend on cosAlphaSqr from the last loop pass, so this call must stay after
            // the loop.
            KGeoPoint2D.computePolynomialRainsford(cosAlphaSqr[0], coefficientA, coefficientB);
            // A, B = Rainsford's algorithm polynomial coefficients
            deltaSigma = coefficientB[0] * sinSigma * (cos2SigmaM + (coefficientB[0] / 4) * (cosSigma
                    * (-1.0 + 2.0 * (cos2SigmaM * cos2SigmaM)) - (coefficientB[0] / 6) * cos2SigmaM
                    * (-3.0 + 4 * (sinSigma * sinSigma)) * (-3.0 + 4 * (cos2SigmaM * cos2SigmaM))));
            // if real bearing, final bearing and real distance
            if (!antipodalpoints) {
                // This is Vincenty's distance s = b * A * (sigma - deltaSigma), in metres. The
                // bearings come from atan2 in (-PI, PI] and are normalized below.
                distance = WGS84Parameters.PL_RADIUS * coefficientA[0] * (sigma - deltaSigma);
                initialBearing = Math.atan2(cosU2 * sinLambda, cosU1 * sinU2 - sinU1 * cosU2 * cosLambda);
                finalBearing = Math.atan2(cosU1 * sinLambda, -sinU1 * cosU2 + cosU1 * sinU2 * cosLambda);
            } else {
                // antipodal construction of geodetic segment
                distance = WGS84Parameters.EQ_RADIUS / coefficientA[0] * (sigma - deltaSigma);
                // In the antipodal case both bearings are turned by PI and computed from the
                // out-of-range lambda.
                initialBearing = Math.PI + Math.atan2(cosU2 * Math.sin(lambda),
                        cosU1 * sinU2 - sinU1 * cosU2 * Math.cos(lambda));
                finalBearing = Math.PI + Math.atan2(cosU1 * Math.sin(lambda),
                        -sinU1 * cosU2 + cosU1 * sinU2 * Math.cos(lambda));
            }

            // Angle normalization
            initialBearing = KBearing.roundNormalization(initialBearing);
            // The data stores both bearings only after normalization.
            finalBearing = KBearing.roundNormalization(finalBearing);
            segmentDataTmp = new KGeodeticSegmentData(distance, initialBearing, finalBearing);
        } else {
            // Equal points get zero length and zero bearings and never enter the iteration, which
            // would divide by a zero sinSigma.
            segmentDataTmp = new KGeodeticSegmentData(0.0, 0.0, 0.0);
        }
        return segmentDataTmp;
    }

    /**
     * Returns geographical point calculated on the supplied distance from the segment initial point,
     * reporting whether it belongs to the segment or to its extension.
     *
     * @param initialPointSegment KGeoPoint2D initial point
     * @param finalPointSegment KGeoPoint2D final point
     * @param segmentData KGeodeticSegmentData object (computed with basic parameter)
     * @param geoDistance distance from the segment initial point (meter)
     * @return KPointAtDistanceOnSegmentData object
     * @throws OutOfRangeException if parameters are out of range
     *
     * @see KGeoPoint2D#getPointAtDistanceAlongDirectionCore(double, double)
     */
    static KPointAtDistanceOnSegmentData getPointAtDistanceOnSegmentCore(KGeoPoint2D initialPointSegment,
            KGeoPoint2D finalPointSegment, KGeodeticSegmentData segmentData, double geoDistance)
                    throws OutOfRangeException {
        KPointAtDistanceOnSegmentData result = null;
        KPointOnSegmentReport segmentReport = KPointOnSegmentReport.ON_EXTENSION;
        KPointAtDistanceData pointData = null;
        KGeoPoint2D resPoint = null;
        double initialAngle = 0.0;
        double finalAngle = 0.0;

        // distances within the tolerance of a segment end are snapped to that end point
        initialAngle = segmentData.getInitialBearingAngle().getAngleRad();
        // A distance within the tolerance of zero snaps to the initial point itself. Its final
        // angle then equals the initial bearing.
        if (DataManager.isEqualTo(geoDistance, 0, ThresholdParameters.ERROR_RANGE_THRESHOLD)) {
            resPoint = initialPointSegment;
            finalAngle = initialAngle;
            segmentReport = KPointOnSegmentReport.BELONGING;
        } else {
            // geographical point calculated on the segment
            pointData = initialPointSegment.getPointAtDistanceAlongDirectionCore(initialAngle, geoDistance);
            // The point along the initial bearing is always computed here, even if the end-point
            // snap below replaces it.
            resPoint = pointData.getCalculatedPoint();
            finalAngle = pointData.getFinalDirection().getAngleRad();
            if (DataManager.isEqualTo(geoDistance, segmentData.getLengthMeter(), ThresholdParameters.ERROR_RANGE_THRESHOLD)) {
                // A distance within the tolerance of the segment length returns the stored final
                // point and final bearing, so rounding cannot leave a point just off the end.
                resPoint = finalPointSegment;
                finalAngle = segmentData.getFinalBearingAngle().getAngleRad();
                segmentReport = KPointOnSegmentReport.BELONGING;
            } else if (DataManager.isLessThan(geoDistance, segmentData.getLengthMeter(), ThresholdParameters.ERROR_RANGE_THRESHOLD)) {
                // Any distance longer than the length plus the tolerance keeps ON_EXTENSION.
                // Example: with a 1000 m segment, 600 m is BELONGING, 1000.03 m snaps to the final
                // point, and 1200 m is a computed point ON_EXTENSION.
                segmentReport = KPointOnSegmentReport.BELONGING;
            }
        }
        result = new KPointAtDistanceOnSegmentData(resPoint, initialAngle, finalAngle, segmentReport);
        return result;
    }

    /**
     * Calculates geodetic Orthogonal projection of a point on the segment, in compliance with the
     * position of the reference point relative to the segment:
     * <ol>
     * <li>before the first vertex of segment (no projection point is computed),</li>
     * <li>in coincidence of the first vertex (the projection point is the first vertex),</li>
     * <li>within the segment (the projection is computed when the point is on left or right),</li>
     * <li>in coincidence of the last vertex (the projection point is the last vertex),</li>
     * <li>after the last vertex of segment (no projection point is computed).</li>
     * </ol>
     * The distances between the reference point and the initial and final point of the segment are
     * returned in the supplied holders, as well as the distance between the reference point and its
     * projection and the distance between the initial point and the projection when computed.
     *
     * @param initialPointSegment KGeoPoint2D initial point
     * @param finalPointSegment KGeoPoint2D final point
     * @param segmentDataP0P1 KGeodeticSegmentData object (computed with basic parameter)
     * @param refPoint reference KGeoPoint2D point
     * @param distReferenceToProjPoint distance between the reference point and the resulting projection (meter)
     * @param distInitialToRefPoint distance between initial point of leg and the reference point (meter)
     * @param distFinalToRefPoint distance between final point of leg and the reference point (meter)
     * @param distInitialToProjPoint distance between initial point of leg and its projection point (meter)
     * @return KOrthogonalProjectionData data
     * @throws OutOfRangeException if parameters are out of range
     *
     * @see KSegment2D#computeBasicDataCore(KGeoPoint2D, KGeoPoint2D)
     * @see KSegmentCommon#getPointPositions(KGeoPoint2D, KGeoPoint2D, KGeoPoint2D,
     *          KGeodeticSegmentData, KGeodeticSegmentData, KGeodeticSegmentData)
     * @see KSegmentCommon#computeOrthogonalProjection(KGeoPoint2D, KGeoPoint2D, KGeodeticSegmentData, double[],
     *          double[])
     */
    static KOrthogonalProjectionData getOrthogonalProjectionCore(KGeoPoint2D initialPointSegment,
            KGeoPoint2D finalPointSegment, KGeodeticSegmentData segmentDataP0P1, KGeoPoint2D refPoint,
            double[] distReferenceToProjPoint, double[] distInitialToRefPoint, double[] distFinalToRefPoint,
            double[] distInitialToProjPoint) throws OutOfRangeException {
        KOrthogonalProjectionData projectionData = null;
        KSegmentPositionData pointPosition = null;
        KGeoPoint2D resultPoint = null;
        KGeodeticSegmentData segmentP0Q = null;
        KGeodeticSegmentData segmentP1Q = null;
        KOrthogonalProjectionReport orthogonalReport = KOrthogonalProjectionReport.BELONGING_TO_SEGMENT;
        VerticalPositionSegmentEnum verticalReport = VerticalPositionSegmentEnum.UNDEFINED;
        HorizontalPositionSegmentEnum horizontalReport = HorizontalPositionSegmentEnum.UNDEFINED;

        // If refPoint equals a vertex, computeBasicDataCore returns zero length and bearings
        // rather than failing.
        segmentP0Q = KSegment2D.computeBasicDataCore(initialPointSegment, refPoint);
        segmentP1Q = KSegment2D.computeBasicDataCore(finalPointSegment, refPoint);
        TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0301: Check on Reference point position relative to KSegment.");
        pointPosition = KSegmentCommon.getPointPositions(initialPointSegment, finalPointSegment, refPoint,
                segmentDataP0P1, segmentP0Q, segmentP1Q);
        // distance between initial point of leg and the reference point (meter)
        distInitialToRefPoint[0] = segmentP0Q.getLengthMeter();
        // distance between final point of leg and the reference point (meter)
        distFinalToRefPoint[0] = segmentP1Q.getLengthMeter();
        // Both vertex distance holders are filled above, whatever position is found.
        verticalReport = pointPosition.getVerticalReport();
        horizontalReport = pointPosition.getHorizontalReport();
        switch (verticalReport) {
            // point before segment - no projection computed
            case BEFORE:
                // No projection point is set here, so resultPoint stays null and
                // distReferenceToProjPoint keeps whatever the caller put in it.
                orthogonalReport = KOrthogonalProjectionReport.BEFORE_SEGMENT;
                break;
            // projection falls on first vertex
            case ON_FIRST_VERTEX:
                // distInitialToProjPoint is not written in this case.
                resultPoint = initialPointSegment;
                // distance from the reference point and its projection on the route (meter)
                distReferenceToProjPoint[0] = segmentP0Q.getLengthMeter();
                break;
            // reference point is included within the segment
            case BELONGING:
                // point on the route: it is its own projection
                resultPoint = refPoint;
                distReferenceToProjPoint[0] = 0.0;
                // The point is its own projection only until the left/right test below. In that
                // case computeOrthogonalProjection fills both holders again and replaces the
                // result point.
                distInitialToProjPoint[0] = distInitialToRefPoint[0];
                // left or right - Projection in middle of the route
                if ((horizontalReport == HorizontalPositionSegmentEnum.ON_LEFT)
                        || (horizontalReport == HorizontalPositionSegmentEnum.ON_RIGHT)) {
                    TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0067: Compute geodetic orthogonal projection.");
                    TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0230: Projection algorithm is called.");
                    TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2036: Compute geodetic distance between the"
                            + "reference point and its orthogonal projection .");
                    resultPoint = KSegmentCommon.computeOrthogonalProjection(initialPointSegment, refPoint,
                            segmentDataP0P1, distReferenceToProjPoint, distInitialToProjPoint);
                }
                break;
            // projection falls on last vertex
            case ON_LAST_VERTEX:
                resultPoint = finalPointSegment;
                // distInitialToProjPoint is not written in this case either.
                distReferenceToProjPoint[0] = segmentP1Q.getLengthMeter();
                break;
            // point after segment or undefined position - no projection computed
            case AFTER:
            case UNDEFINED:
                // UNDEFINED is reported the same way as AFTER.
                orthogonalReport = KOrthogonalProjectionReport.AFTER_SEGMENT;
                break;
            default:
                break;
        }

        // set KOrthogonalProjectionData
        projectionData = new KOrthogonalProjectionData(resultPoint, orthogonalReport,
                verticalReport, distReferenceToProjPoint[0]);
        // For the vertex and BELONGING cases, orthogonalReport stays BELONGING_TO_SEGMENT. The
        // returned distance is read from the holder, so callers must pass one-element arrays.
        return projectionData;
    }

    /**
     * Calculates geodetic Orthogonal projection of a point on the segment (on its extension if the projection
     * is esternal to segment).
     *
     * @param initialPointSegment KGeoPoint2D initial point
     * @param finalPointSegment KGeoPoint2D final point
     * @param segmentData KGeodeticSegmentData (computed with basic parameter)
     * @param refPoint reference point provided
     * @param distReferenceToProjPoint resulting distance between the reference point and its projection on
     *          segment (meter)
     * @param distInitialToRefPoint distance between initial point of leg and the reference point (meter)
     * @param distFinalToRefPoint distance between final point of leg and the reference point (meter)
     * @param distInitialToProjPoint distance between initial point of leg and its projection point (meter)
     * @return KOrthogonalProjectionData data
     * @throws OutOfRangeException if parameters are out of range
     *
     * @see KSegment2D#computeBasicDataCore(KGeoPoint2D, KGeoPoint2D)
     * @see KSegment2D#computeSegmentExtension(KGeoPoint2D, KGeoPoint2D, KGeodeticSegmentData, double,
     *          KDirectionMode)
     */
    static KOrthogonalProjectionData getOrthogonalProjectionTrj(KGeoPoint2D initialPointSegment,
            KGeoPoint2D finalPointSegment, KGeodeticSegmentData segmentData, KGeoPoint2D refPoint,
            double[] distReferenceToProjPoint, double[] distInitialToRefPoint, double[] distFinalToRefPoint,
            double[] distInitialToProjPoint) throws OutOfRangeException {
        KGeoPoint2D extensionPoint = null;
        KGeoPoint2D resultPoint = null;
        KGeodeticSegmentData trjData = null;
        KOrthogonalProjectionData projectionData = null;
        KOrthogonalProjectionReport belongingSegment = KOrthogonalProjectionReport.BELONGING_TO_SEGMENT;

        // This first runs the ordinary projection, which fills the four holders. Only the BEFORE
        // and AFTER cases below recompute them.
        projectionData = KSegment2D.getOrthogonalProjectionCore(initialPointSegment, finalPointSegment,
                segmentData, refPoint, distReferenceToProjPoint, distInitialToRefPoint, distFinalToRefPoint,
                distInitialToProjPoint);
        // the route is extended only when the projection falls before or after the segment
        belongingSegment = projectionData.getOrthogonalProjectionReport();
        switch (belongingSegment) {
            case BEFORE_SEGMENT:
                // The segment is extended 19e6 metres backward along the reciprocal of the initial
                // bearing. The projection is then taken on the geodesic from that extension point
                // to the initial point.
                extensionPoint = KSegment2D.computeSegmentExtension(initialPointSegment, finalPointSegment, segmentData,
                        19e6, KDirectionMode.ON_BACKWARD);
                trjData = KSegment2D.computeBasicDataCore(extensionPoint, initialPointSegment);
                // computeOrthogonalProjection overwrites distReferenceToProjPoint and
                // distInitialToProjPoint, here measured from the extension point.
                resultPoint = KSegmentCommon.computeOrthogonalProjection(extensionPoint, refPoint, trjData,
                        distReferenceToProjPoint, distInitialToProjPoint);
                TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0069: BEFORE_SEGMENT - Geodetic orthogonal projection on extension.");
                projectionData = new KOrthogonalProjectionData(resultPoint, belongingSegment,
                        VerticalPositionSegmentEnum.BEFORE, distReferenceToProjPoint[0]);
                break;
            case AFTER_SEGMENT:
                extensionPoint = KSegment2D.computeSegmentExtension(initialPointSegment, finalPointSegment, segmentData,
                        19e6, KDirectionMode.ON_FORWARD);
                // For AFTER the geodesic runs from the final point to a point 19e6 metres ahead
                // along the final bearing, and the projection is measured from the final point.
                trjData = KSegment2D.computeBasicDataCore(finalPointSegment, extensionPoint);
                resultPoint = KSegmentCommon.computeOrthogonalProjection(finalPointSegment, refPoint, trjData,
                        distReferenceToProjPoint, distInitialToProjPoint);
                TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0069: AFTER_SEGMENT - Geodetic orthogonal projection on extension.");
                projectionData = new KOrthogonalProjectionData(resultPoint, belongingSegment,
                        VerticalPositionSegmentEnum.AFTER, distReferenceToProjPoint[0]);
                break;
            default:
                break;
        }
        // For any other report, the on-segment result is returned unchanged.
        return projectionData;
    }

    /**
     * Computes point that represents a specific extension starting from a specific vertex of segment,
     * forward or backward.
     *
     * @param initialPointSegment KGeoPoint2D initial point
     * @param finalPointSegment KGeoPoint2D final point
     * @param segmentData KGeodeticSegmentData object (computed with basic parameter)
     * @param extensionDistance extension distance (meter)
     * @param direction direction of extension
     * @return KGeoPoint2D the resulting extension point
     * @throws OutOfRangeException if parameters are out of range
     *
     * @see KBearing#KBearing(double, AngleReference)
     * @see KBearing#getAngleRad()
     * @see KGeoPoint2D#getPointAtDistanceAlongDirectionCore(double, double)
     */
    static KGeoPoint2D computeSegmentExtension(KGeoPoint2D initialPointSegment, KGeoPoint2D finalPointSegment,
            KGeodeticSegmentData segmentData, double extensionDistance, KDirectionMode direction)
                    throws OutOfRangeException {
        double angleP1PX = 0.0;
        KBearing extensionBearing = null;
        KGeoPoint2D result = null;

        switch (direction) {
            case ON_FORWARD:
                // extension point along the final bearing, starting from the final point
                result = finalPointSegment.getPointAtDistanceAlongDirectionCore(
                        segmentData.getFinalBearingAngle().getAngleRad(), extensionDistance).getCalculatedPoint();
                // The forward extension continues along the final bearing, not the initial one. On
                // a geodesic the two differ.
                break;
            case ON_BACKWARD:
                // initial bearing rotated by 180° (Math.PI radians)
                angleP1PX = segmentData.getInitialBearingAngle().getAngleRad();
                // The reciprocal bearing is the initial bearing plus PI, reduced modulo 2*PI.
                // Example: 45° gives 225°, and 270° gives 90°.
                angleP1PX = (angleP1PX + Math.PI) % (2 * Math.PI);
                extensionBearing = new KBearing(angleP1PX, AngleReference.TRUE_NORTH);
                // extension point along the reciprocal bearing, starting from the initial point
                result = initialPointSegment.getPointAtDistanceAlongDirectionCore(extensionBearing.getAngleRad(),
                        extensionDistance).getCalculatedPoint();
                break;
            default:
                break;
        }
        // An unhandled direction returns null.
        return result;
    }

    /**
     * Checks on the reference point position relative to the segment defined by starting point P1,
     * from a relative angle between the bearing between P1 and R-point, and the initial azimuth of section P1/P2 itself.
     *
     * @param initialPointSegment KGeoPoint2D initial point or initial vertex
     * @param refPoint KGeoPoint2D reference point
     * @param segment KGeodeticSegmentData object (line P1/P2)
     * @param angle holder of angle between bearing P1/P3 (P3 = the received point provided) and initial bearing
     *          of P1/P2 segment
     * @param distance holder of distance in meter between points P1 and P3
     * @throws OutOfRangeException if parameters are out of range
     *
     * @see KSegment2D#computeBasicDataCore(KGeoPoint2D, KGeoPoint2D)
     * @see KBearing#computeDeltaAngle(double, double)
     */
    static void computePointSegmentPosition(KGeoPoint2D initialPointSegment, KGeoPoint2D refPoint,
            KGeodeticSegmentData segment, double[] angle, double[] distance) throws OutOfRangeException {
        double initBearingP1Q = 0.0;
        double initBearingP1P2 = 0.0;
        KGeodeticSegmentData segmentP1Q = null;
        initBearingP1P2 = segment.getInitialBearingAngle().getAngleRad();
        segmentP1Q = KSegment2D.computeBasicDataCore(initialPointSegment, refPoint);
        distance[0] = segmentP1Q.getLengthMeter();
        initBearingP1Q = segmentP1Q.getInitialBearingAngle().getAngleRad();
        // angle[0] is the difference between the bearing to refPoint and the segment's initial
        // bearing, both measured at the initial point. distance[0] is the length from the initial
        // point to refPoint in metres.
        angle[0] = KBearing.computeDeltaAngle(initBearingP1Q, initBearingP1P2);
    }

    /**
     * Constructs a bounding area which includes the segment defined by its initial and final point.
     *
     * @param initialPointSegment KGeoPoint2D initial point
     * @param finalPointSegment KGeoPoint2D final point
     * @param tipology bounding type
     * @param offsetAngle angle of orthogonal extension (radians)
     * @param segmentData KGeodeticSegmentData object (computed with basic parameter)
     * @return KBoundingArea object
     * @throws OutOfRangeException if parameters are out of range
     *
     * @see KBoundingArea#computeSegmentBoundingArea(KGeoPoint2D, KGeoPoint2D,
     *          KBoundingTypology, double, KGeodeticSegmentData)
     */
    static KBoundingArea getSegmentBoundingAreaCore(KGeoPoint2D initialPointSegment, KGeoPoint2D finalPointSegment,
            KBoundingTypology tipology, double offsetAngle, KGeodeticSegmentData segmentData) throws OutOfRangeException {
        KBoundingArea result = null;
        switch (tipology) {
            case REFINED_AREA:
                // REFINED_AREA always passes an offset of 0.0, so the caller's offsetAngle has no
                // effect for it.
                result = KBoundingArea.computeSegmentBoundingArea(initialPointSegment, finalPointSegment,
                        KBoundingTypology.REFINED_AREA, 0.0, segmentData);
                break;
            case NO_REFINED_AREA:
                result = KBoundingArea.computeSegmentBoundingArea(initialPointSegment, finalPointSegment,
                        KBoundingTypology.NO_REFINED_AREA, offsetAngle, segmentData);
                break;
            default:
                break;
        }
        // A typology other than the two handled ones returns null.
        return result;
    }

    /**
     * Returns geodetic intersection between two segments.
     *
     * @param initialPointFirstSegment initial point of first segment of geodesic trajectory
     * @param finalPointFirstSegment final point of first segment of geodesic trajectory
     * @param initialPointSecondSegment initial point of second segment of geodesic trajectory
     * @param finalPointSecondSegment final point of second segment of geodesic trajectory
     * @param segmentDataV0V1 KGeodeticSegmentData object of first segment (computed with basic parameter)
     * @param segmentDataP0P1 KGeodeticSegmentData object of second segment (computed with basic parameter)
     * @return KGeoIntersectionData object
     * @throws OutOfRangeException if parameters are out of range
     *
     * @see KSegmentCommon#getSegmentPosition(KGeoPoint2D, KGeoPoint2D, KGeoPoint2D, KGeoPoint2D,
     *          KGeodeticSegmentData, KGeodeticSegmentData)
     */
    static KGeoIntersectionData getGeodeticIntersectionCore(KGeoPoint2D initialPointFirstSegment,
            KGeoPoint2D finalPointFirstSegment, KGeoPoint2D initialPointSecondSegment,
            KGeoPoint2D finalPointSecondSegment, KGeodeticSegmentData segmentDataV0V1,
            KGeodeticSegmentData segmentDataP0P1) throws OutOfRangeException {
        KGeoIntersectionData result = null;
        result = KSegmentCommon.getSegmentPosition(initialPointFirstSegment, finalPointFirstSegment,
                initialPointSecondSegment, finalPointSecondSegment, segmentDataV0V1, segmentDataP0P1);
        return result;
    }

    /**
     * Returns list of sequence points along the segment, from the initial to the final point,
     * spaced according to the input step distance (at most 100 intermediate points).
     *
     * @param initialPointSegment KGeoPoint2D initial point
     * @param finalPointSegment KGeoPoint2D final point
     * @param stepDistance step distance (meter)
     * @param segmentData KGeodeticSegmentData object (computed with basic parameter)
     * @return an array <code>ArrayList&lt;KGeoPoint2D&gt;</code>
     * @throws InternalConstructionException if object's creation had error
     *
     * @see KGeoPoint2D#getPointAtDistanceAlongDirectionCore(double, double)
     */
    static ArrayList<KGeoPoint2D> computeSegmentSubDivisionCore(KGeoPoint2D initialPointSegment,
            KGeoPoint2D finalPointSegment, double stepDistance, KGeodeticSegmentData segmentData)
                    throws InternalConstructionException {
        ArrayList<KGeoPoint2D> result = new ArrayList<>();
        KGeoPoint2D point = null;
        double refBearing = segmentData.getInitialBearingAngle().getAngleRad();
        double distance = segmentData.getLengthMeter();
        double deltaDistance = distance / stepDistance;
        // nPart is the number of whole steps that fit in the length. Intermediate points are
        // spaced evenly at length / (nPart + 1), not at the requested step. Example: 10000 m with
        // a 3000 m step gives nPart 3 and points at 0, 2500, 5000, 7500 and 10000 m.
        int nPart = (int) deltaDistance;
        int multFactor = 0;
        final int MAX_PART_NUMBER = 100;
        result.add(initialPointSegment);
        // The cap keeps the list at no more than 102 points. Example: 1e6 m with a 1000 m step
        // gives 100 intermediate points about 9901 m apart. A step of 0 divides to Infinity, and
        // casting that to int gives Integer.MAX_VALUE, which the cap then reduces.
        if (nPart > MAX_PART_NUMBER) {
            nPart = MAX_PART_NUMBER;
        }
        deltaDistance = distance / (nPart + 1);
        TraceAccess.getInstance().debugInternal("Delta distance is "
                + DataConverter.convMeterToNM(stepDistance) + ".");
        TraceAccess.getInstance().debugInternal("Step distance is "
                + DataConverter.convMeterToNM(deltaDistance) + ".");
        // If the step is not shorter than the length, nPart is 0 and only the two end points are
        // returned.
        for (multFactor = 1; multFactor <= nPart; multFactor++) {
            point = initialPointSegment.getPointAtDistanceAlongDirectionCore(refBearing,
                    deltaDistance * multFactor).getCalculatedPoint();
            result.add(point);
        }
        // The final point is the stored vertex, not a computed one, so the list always ends
        // exactly on it.
        result.add(finalPointSegment);
        return result;
    }

    /**
     * Computes and returns the arc length between two points of same parallel.
     *<p>
     * The method uses latitude of initial point and longitude difference between points to evaluate the
     * parallel arc.
     * <p>
     * If the latitude difference between the points exceeds the tolerance the method throws an error
     * condition; equal points give a zero length.
     *
     * @param initialPoint KGeoPoint2D initial point
     * @param finalPoint KGeoPoint2D final point
     * @return length of parallel arc
     * @throws SemanticException if the input boundary is not valid
     *
     * @see KGeoPoint2D#getLatitudeRad()
     * @see KGeoPoint2D#getLongitudeRad()
     * @see DataManager#isGreaterThan(double, double, double)
     */
    static double computeParallelArcLength(KGeoPoint2D initialPoint, KGeoPoint2D finalPoint) throws SemanticException {
        double result = 0.0;
        double deltaLat = 0.0;
        double deltaLong = 0.0;
        double granNormal = 0.0;
        double cosU1 = 0.0;
        double sinU1 = 0.0;
        final double ACCURACY_LATITUDE = 4.8481370029662685e-09;
        // check on input boundary
        deltaLat = Math.abs(initialPoint.getLatitudeRad() - finalPoint.getLatitudeRad());
        // deltaLong is the plain absolute difference, not wrapped. Points at 179° and -179°
        // therefore give an arc over 358° of longitude.
        deltaLong = Math.abs(initialPoint.getLongitudeRad() - finalPoint.getLongitudeRad());
        // This rejects points whose latitudes differ by more than the tolerance, so only points on
        // one parallel are accepted.
        if (DataManager.isGreaterThan(deltaLat, ACCURACY_LATITUDE, 0.0)) {
            TraceAccess.getInstance().warning("Point not on same parellel.");
            throw new SemanticException("Point not on same parellel.");
        }
        // Equal points skip the computation and return 0.0.
        if (!initialPoint.equals(finalPoint)) {
            cosU1 = Math.cos(initialPoint.getLatitudeRad());
            sinU1 = Math.sin(initialPoint.getLatitudeRad());
            // prime vertical radius of curvature
            granNormal = WGS84Parameters.EQ_RADIUS / Math.sqrt(1 - 0.00669437999014129 * sinU1 * sinU1);
            // The arc is N * cos(lat) * deltaLong, using the initial point's latitude. Example: on
            // the equator, sin is 0 and cos is 1, so a 0.01 rad difference gives 63781.37 m.
            result = Math.abs(granNormal * cosU1 * deltaLong);
        }
        return result;
    }

    /**
     * Computes and returns meridian arc length between two points of same meridian, using a series
     * expansion in the latitude.
     * <p>
     * If the longitude difference between the points exceeds the tolerance the method throws an error
     * condition; equal points give a zero length.
     *
     * @param initialPoint KGeoPoint2D initial point
     * @param finalPoint KGeoPoint2D final point
     * @return length of meridian arc
     * @throws SemanticException if the input boundary is not valid
     *
     * @see KGeoPoint2D#getLatitudeRad()
     * @see KGeoPoint2D#getLongitudeRad()
     * @see DataManager#isGreaterThan(double, double, double)
     */
    static double computeMeridianArcLength(KGeoPoint2D initialPoint, KGeoPoint2D finalPoint) throws SemanticException {
        double result = 0.0;
        double deltaLong = 0.0;
        double initialLat = initialPoint.getLatitudeRad();
        double finalLat = finalPoint.getLatitudeRad();
        double correlFactor = 0.0;
        double factor2SqEcc = 4.481472345240409e-05;
        double factor3SqEcc = 3.000067879434895e-07;
        double taylorFactor1 = 0.0;
        double taylorFactor2 = 0.0;
        double taylorFactor3 = 0.0;
        double taylorFactor4 = 0.0;
        final double K1 = 15;
        final double K2 = 35;
        final double K3 = 45;
        final double K4 = 60;
        final double K5 = 64;
        final double K6 = 210;
        final double K7 = 350;
        final double K8 = 512;
        final double K9 = 525;
        final double ACCURACY_LONGITUDE = 4.8481370029662685e-09;
        // check on input boundary
        deltaLong = Math.abs(initialPoint.getLongitudeRad() - finalPoint.getLongitudeRad());
        // This rejects points whose longitudes differ by more than the tolerance, so only points
        // on one meridian are accepted.
        if (DataManager.isGreaterThan(deltaLong, ACCURACY_LONGITUDE, 0.0)) {
            TraceAccess.getInstance().warning("Point not on same meridian.");
            throw new SemanticException("Point not on same meridian.");
        }
        // Equal points return 0.0.
        if (!initialPoint.equals(finalPoint)) {
            // Taylor coefficients
            taylorFactor1 = 1.0050525004277988;
            taylorFactor2 = 0.00506310641999039;
            taylorFactor3 = 1.0626500468274656e-05;
            taylorFactor4 = 2.050827651957448e-08;
            // The series is correlFactor times (t1 * dLat - t2/2 * d(sin 2lat) + t3/4 * d(sin
            // 4lat) - t6 terms), and the absolute value makes the result independent of point
            // order. Example: from latitude 0 to 0.01 rad it gives about 63354 m.
            correlFactor = 6.3354393272928195E06;
            // now calculate the ellipsoidal distance between the two locations
            result = Math.abs(correlFactor * (taylorFactor1 * (finalLat - initialLat)
                    - taylorFactor2 / 2 * (Math.sin(2 * finalLat) - Math.sin(2 * initialLat))
                    + ((taylorFactor3 / 4) * (Math.sin(4 * finalLat) - Math.sin(4 * initialLat))
                            - (taylorFactor4 / 6) * (Math.sin(6 * finalLat) - Math.sin(6 * initialLat)))));
        }
        return result;
    }
}
