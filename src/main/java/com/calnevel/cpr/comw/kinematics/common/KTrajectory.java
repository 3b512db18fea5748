/*
 * Holds an applicable trajectory built from a list of trajectory points and answers queries on it:
 * projection of a reference point, time, level or planned behaviour at a point, the point at a
 * time, level or along-track distance, the distance between two times, and turn points around a
 * segment. The constructor keeps every input point when the last one already has an actual time;
 * otherwise it keeps only the tail starting at the last point that has one, and stores in
 * actualTimeIndex where that tail began in the input list. Alongside the points it keeps one
 * bounding area per consecutive pair, whose geodetic segment supplies lengths and bearings to
 * every query. Public segment identifiers are 1-based, skip discontinuity gaps and are offset by
 * actualTimeIndex, and most queries convert between them and list indices with relative index =
 * identifier - actualTimeIndex - 1 + gaps before the segment. Projection queries refuse a
 * trajectory whose last point already has an actual time.
 */
package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KBoundingTypology;
import com.calnevel.cpr.comw.kinematics.enumeration.KDirectionMode;
import com.calnevel.cpr.comw.kinematics.enumeration.KEvaluationPointReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KPointAtDistanceAlongTrjReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KProjectedPointAttribute;
import com.calnevel.cpr.comw.kinematics.enumeration.KProjectionNoConstrainedReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KProjectionReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KTurnPointsReport;
import com.calnevel.cpr.comw.kinematics.enumeration.SegmentPositionEnum;
import com.calnevel.cpr.comw.kinematics.enumeration.VerticalPositionSegmentEnum;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint4DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KTrajectoryPointReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KDistanceBetweenTimesAlongTrjDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KLevelAtPointDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KPlannedBehaviourDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KPointAtDistanceAlongTrjDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KPointAtDistanceFromTimeAlongTrjDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KPointAtLevelDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KPointAtTimeDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KProjectedPointDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KProjectedPointNoConstrainedDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KTimeAtPointDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KTurnPointsSegmentDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.trajectory.KTrajectoryReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.ConstantValues;
import com.calnevel.cpr.comw.kinematics.utility.DataConverter;
import com.calnevel.cpr.comw.kinematics.utility.DataManager;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.NotAvailableValues;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.comw.kinematics.utility.exception.NotAvailableObjectException;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;
import com.calnevel.cpr.comw.kinematics.utility.exception.SemanticException;
import com.calnevel.cpr.comw.kinematics.utility.exception.UndefinedSolutionException;
import com.calnevel.cpr.comw.kinematics.utility.geoparameter.ThresholdParameters;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint4DReadOnlyInterface;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Built only through the package-private constructor, and no query writes to the three fields
 * afterwards. After construction trajectoryAreaData holds exactly one entry fewer than
 * trajectoryPoints, and the entry at i describes the pair (i, i+1). Almost all index arithmetic in
 * the queries relies on that alignment, so both lists must be changed together if construction is
 * ever altered.
 */
@SuppressWarnings("javadoc")
class KTrajectory implements KTrajectoryReadOnlyInterface {
	// Members (instance)
	private ArrayList<KTrajectoryPoint> trajectoryPoints;			
	/**
	 * One bounding area per pair of consecutive kept points, indexed by the pair's first point;
	 * its geodetic segment gives the pair's length and initial bearing. A pair whose first point
	 * is flagged isBeforeDiscontinuity is given a segment from that point to itself, and
	 * computeDistanceTrajectoryPoint recognises such gap pairs by a zero length.
	 */
	private ArrayList<KBoundingArea> trajectoryAreaData;			
	/**
	 * Position in the constructor's input list of trajectoryPoints.get(0). It is non-zero only
	 * when the list was cut at an inner point that has an actual time, and it is the offset added
	 * when turning list indices into public segment and point identifiers.
	 */
	private int actualTimeIndex;									
	
	// Methods (instance)
	@Override
	public int getActualTimeIndex() {
		// Zero in three different situations: no input point has an actual time, only the first
		// one has, or the whole list was kept because the last one has. The methods below tell
		// these cases apart by reading the actual time of the first or last kept point.
		return this.actualTimeIndex;
	}
	/*
	 * Constructors
	 */
	// Constructor --> init all members (attributes)
	KTrajectory(ArrayList<KTrajectoryPoint> trjPoints) 
	throws InternalConstructionException, UndefinedSolutionException
	{	trajectoryPoints = new ArrayList<>();
		trajectoryAreaData = new ArrayList<>();

		// The input must hold at least one point, since its last element is read here. When that
		// last point has an actual time the totally-overflown builder keeps everything and no turn
		// points are identified; otherwise the backward builder keeps the tail and turn points are
		// identified on it below.
		int TRJ_LENGTH = trjPoints.size();
		// -2000000000 marks a point whose actual time is not available
		if (trjPoints.get(TRJ_LENGTH-1).getActualTime() != NotAvailableValues.TIME_NOT_AVAILABLE)
			this.createTrajectoryTotallyOverflown(trjPoints);
		else { 
			// Fills trajectoryPoints and trajectoryAreaData and sets actualTimeIndex, which the
			// branch below reads to decide how turn points are identified.
			this.createTrajectoryNotTotallyOverflown(trjPoints);
			// With actualTimeIndex 0 no kept point has a dropped predecessor, so turn detection
			// runs on the kept list as it is.
			if (this.actualTimeIndex == 0) {
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0313: Applicable trajectory coincide with trajectory.");
				KTrajectoryCommon.identifyTurnPoints(this.trajectoryPoints);
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_3100: The turn points of the Applicable KTrajectory are identified.");
			} else {
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0313: Applicable trajectory don't coincide with trajectory.");
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0313: Applicable trajectory start from point "+(this.actualTimeIndex+1)+" of trajectory.");
				// The dropped input point just before the cut is placed in front for a moment so
				// identifyTurnPoints sees a predecessor for the first kept point and can judge
				// whether it is a turn. It is removed straight after, so the stored list still
				// begins at the cut and all index arithmetic stays valid. Example: with
				// actualTimeIndex 3, input point 2 is prepended and then removed.
				this.trajectoryPoints.add(0,trjPoints.get(this.actualTimeIndex-1));
				KTrajectoryCommon.identifyTurnPoints(this.trajectoryPoints);
				this.trajectoryPoints.remove(0);
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_3100: The turn points of the Applicable KTrajectory are identified.");
			}
		}//end else
	}
	
	/*
	 * Methods (instance)
	 */
	// All algorithm methods (instance)
	@Override
	public KProjectedPointDataReadOnlyInterface computeProjectedPoint(GeoPoint2DReadOnlyInterface refPoint, 
			double ambiguityThreshold, double circularThreshold, double trajectory2DThreshold)
	throws InvalidParameterException, InternalConstructionException 
	{	KProjectedPointDataReadOnlyInterface result = null;
		// Wraps the external point type in a KGeoPoint2D, because the overload it delegates to
		// casts its argument to KGeoPoint2D and would fail with any other implementation.
		KGeoPoint2D referencePoint = new KGeoPoint2D(refPoint);
		TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0052: computeProjectedPoint(GeoPoint2DReadOnlyInterface, double, double, double)");
		result = this.computeProjectedPoint(referencePoint, ambiguityThreshold, circularThreshold, 
				trajectory2DThreshold);   
		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0052: computeProjectedPoint(GeoPoint2DReadOnlyInterface, double, double, double)");
        return result;
	}
	
	/**
	 * Projection of a 2D point with no time constraint. Each of the three thresholds arrives in
	 * nautical miles, is checked by DataVerifier and converted to meters before
	 * computeProjectedPoint2DCore runs, so the core works only in meters. refPoint must be a
	 * KGeoPoint2D because of the cast passed to the core.
	 */
	@Override
	public KProjectedPointDataReadOnlyInterface computeProjectedPoint(KGeoPoint2DReadOnlyInterface refPoint,
			double ambiguityThreshold, double circularThreshold, double trajectory2DThreshold)
	throws InternalConstructionException, InvalidParameterException {
		KProjectedPointDataReadOnlyInterface result = null;
		double ambThresMeter = 0.0, circThresMeter = 0.0, trjThresMeter = 0.0;
		// LENGTH - 1 indexes the last kept point. When that point has an actual time the
		// constructor kept the whole list, and projection is refused with SemanticException before
		// any threshold is validated, so invalid thresholds on such a trajectory still give that
		// exception.
		int LENGTH = this.trajectoryPoints.size();
		TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0052: computeProjectedPoint(KGeoPoint2DReadOnlyInterface, double, double, double)");
		TraceAccess.getInstance().debugIn("Trajectory: ", this);
		TraceAccess.getInstance().debugIn("Reference point: ", refPoint);
		TraceAccess.getInstance().debugIn("Ambiguity threshold: ", ambiguityThreshold);
		TraceAccess.getInstance().debugIn("Circular threshold: ", circularThreshold);
		TraceAccess.getInstance().debugIn("Trajectory threshold: ", trajectory2DThreshold);
	// Compute algorithm step 1 
		if	(this.trajectoryPoints.get(LENGTH - 1).getActualTime() != NotAvailableValues.TIME_NOT_AVAILABLE) {
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_3007: The Applicable Ktrajectory is composed by only one KPoint with ATO.");
			TraceAccess.getInstance().warning("Trajectory is old.");
			throw new SemanticException ("Trajectory is old.");	}
	// Data conversion (NM to m)
		if	(!DataVerifier.isValidDistanceNotNegativeNM(ambiguityThreshold)) {
			TraceAccess.getInstance().warning("Distance out of range.");
			throw new InvalidParameterException ("Distance out of range.");	}
		ambThresMeter = DataConverter.convNMToMeter(ambiguityThreshold);
		if	(!DataVerifier.isValidDistanceNotNegativeNM(circularThreshold)) {
			TraceAccess.getInstance().warning("Distance out of range.");
			throw new InvalidParameterException ("Distance out of range.");	}
		circThresMeter = DataConverter.convNMToMeter(circularThreshold);
		if	(!DataVerifier.isValidDistanceNotNegativeNM(trajectory2DThreshold)) {
			TraceAccess.getInstance().warning("Distance out of range.");
			throw new InvalidParameterException ("Distance out of range.");	}
		trjThresMeter = DataConverter.convNMToMeter(trajectory2DThreshold);
	// Compute algorithm
		result = this.computeProjectedPoint2DCore((KGeoPoint2D) refPoint, ambThresMeter,
				circThresMeter, trjThresMeter);
		TraceAccess.getInstance().debugOut("KProjectedPointData: ", result);
		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0052: computeProjectedPoint(KGeoPoint2DReadOnlyInterface, double, double, double)");
		return result;
	}
	
	/**
	 * Same wrapping as the plain 2D wrapper, for the overload that also takes a reference time and
	 * a time threshold.
	 */
	@Override
	public KProjectedPointDataReadOnlyInterface computeProjectedPoint(GeoPoint2DReadOnlyInterface refPoint,
			long refTime, double ambiguityThreshold, double circularThreshold, 
			double trajectory2DThreshold, int timeThreshold)
	throws InvalidParameterException, InternalConstructionException {
		KProjectedPointDataReadOnlyInterface result = null;
		KGeoPoint2D referencePoint = new KGeoPoint2D(refPoint);
		TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_3120: computeProjectedPoint(GeoPoint2DReadOnlyInterface, long, double, double, double, int)");
		result = this.computeProjectedPoint(referencePoint, refTime, ambiguityThreshold, circularThreshold, 
				trajectory2DThreshold, timeThreshold);
		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_3120: computeProjectedPoint(GeoPoint2DReadOnlyInterface, long, double, double, double, int)");
		return result;
	}

	/**
	 * Time-constrained projection without a level constraint. It refuses a trajectory whose last
	 * point has an actual time, refuses a reference time earlier than the first kept point's
	 * actual time, converts distance thresholds from nautical miles to meters and the time
	 * threshold from minutes, and passes LEVEL_NOT_AVAILABLE as the level threshold so
	 * computeProjectedPoint4DCore chooses the time-only segment selector. Validation order decides
	 * which exception a caller sees when several inputs are bad.
	 */
	@Override
	public KProjectedPointDataReadOnlyInterface computeProjectedPoint(KGeoPoint2DReadOnlyInterface refPoint,
			long refTime, double ambiguityThreshold, double circularThreshold, double trajectory2DThreshold,
			int timeThreshold)
	throws InvalidParameterException, InternalConstructionException {
		KProjectedPointDataReadOnlyInterface projPointData = null;
		KGeoPoint4D referencePoint = null;
		double ambThresMeter = 0.0, circThresMeter = 0.0, trjThresMeter = 0.0,
				LEVEL_THRES_METER = NotAvailableValues.LEVEL_NOT_AVAILABLE;
		long timeThresEvot = 0;
		// After construction trajectoryPoints.get(0) is the last input point with an actual time
		// whenever one exists, which is why the reference-time check below compares against
		// element 0.
		int LENGTH = this.trajectoryPoints.size();
		TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_3120: computeProjectedPoint(KGeoPoint2DReadOnlyInterface, long "
				+ "double, double, double, int)");
		TraceAccess.getInstance().debugIn("Trajectory: ", this);
		TraceAccess.getInstance().debugIn("Reference point: ", refPoint);
		TraceAccess.getInstance().debugIn("Reference time: ", refTime);
		TraceAccess.getInstance().debugIn("Ambiguity threshold: ", ambiguityThreshold);
		TraceAccess.getInstance().debugIn("Circular threshold: ", circularThreshold);
		TraceAccess.getInstance().debugIn("Trajectory threshold: ", trajectory2DThreshold);
		TraceAccess.getInstance().debugIn("Time threshold: ", timeThreshold);
	// Compute algorithm step 1
		if (this.trajectoryPoints.get(LENGTH - 1).getActualTime() != NotAvailableValues.TIME_NOT_AVAILABLE) {
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_3007: The Applicable Ktrajectory is composed by only one KPoint with ATO.");
			TraceAccess.getInstance().warning("Trajectory is old.");
			throw new SemanticException ("Trajectory is old.");	}
		// Check on reference time lesser than the last point with actual time over
		if (refTime < this.trajectoryPoints.get(0).getActualTime()) {
			TraceAccess.getInstance().warning("Reference time is lesser then last "
					+ "trajectorypoint with actual time over.");
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2142: reference time is lesser then last trajectory point "
					+ "with actual time over.");
			throw new OutOfRangeException ("Reference time is lesser then last "
					+ "trajectorypoint with actual time over.");
		} else {
			// The 4D point carries the reference time into the core, which reads it for its
			// time-window checks and for segment selection.
			referencePoint = new KGeoPoint4D ((KGeoPoint2D) refPoint, refTime);
		}
	// Data conversion (NM to m) 
		if	(!DataVerifier.isValidDistanceNotNegativeNM(ambiguityThreshold)) {
			TraceAccess.getInstance().warning("Distance threshold out of range.");
			throw new InvalidParameterException ("Distance threshold out of range.");	}
		ambThresMeter = DataConverter.convNMToMeter(ambiguityThreshold);
		if	(!DataVerifier.isValidDistanceNotNegativeNM(circularThreshold)) {
			TraceAccess.getInstance().warning("Distance threshold out of range.");
			throw new InvalidParameterException ("Distance threshold out of range.");	}
		circThresMeter = DataConverter.convNMToMeter(circularThreshold);
		if	(!DataVerifier.isValidDistanceNotNegativeNM(trajectory2DThreshold)) {
			TraceAccess.getInstance().warning("Distance threshold out of range.");
			throw new InvalidParameterException ("Distance threshold out of range.");	}
		trjThresMeter = DataConverter.convNMToMeter(trajectory2DThreshold);
	// Data conversion (m to evot)
		if	(!DataVerifier.isValidTimeMinute(timeThreshold)) {
			TraceAccess.getInstance().warning("Time threshold out of range.");
			throw new InvalidParameterException ("Time threshold out of range.");	}
		// The converted time threshold is later added to and subtracted from trajectory point
		// times, so it must be in the same unit as those times.
		timeThresEvot = DataConverter.convMinuteToEvot(timeThreshold);
	// Compute algorithm
		projPointData = this.computeProjectedPoint4DCore(referencePoint, ambThresMeter,
				circThresMeter, trjThresMeter, timeThresEvot, LEVEL_THRES_METER);
		TraceAccess.getInstance().debugOut("KProjectedPointData: ", projPointData);
		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_3120: computeProjectedPoint(KGeoPoint2DReadOnlyInterface,"
				+ "long double, double, double, int)");
		return projPointData;
	}
		
	/**
	 * Wraps the external 4D point in a KGeoPoint4D, since the delegate casts its argument to
	 * KGeoPoint4D.
	 */
	@Override
	public KProjectedPointDataReadOnlyInterface computeProjectedPoint(GeoPoint4DReadOnlyInterface refPoint, 
			double ambiguityThreshold, double circularThreshold, double trajectory2DThreshold, int timeThreshold,
			int altitudeThreshold)
	throws InvalidParameterException, InternalConstructionException 
	{ 	KProjectedPointDataReadOnlyInterface result = null;
		KGeoPoint4D referencePoint = new KGeoPoint4D (refPoint);
		TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0052: computeProjectedPoint(GeoPoint4DReadOnlyInterface, double, double, double)");
		result = this.computeProjectedPoint(referencePoint, ambiguityThreshold, circularThreshold, 
				trajectory2DThreshold, timeThreshold, altitudeThreshold);   
		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0052: computeProjectedPoint(GeoPoint4DReadOnlyInterface, double, double, double)");
        return result;
	}
	
	/**
	 * Projection constrained by time and level. Apart from the checks of the time-only overload,
	 * the altitude threshold is checked as a flight level and converted to meters. Passing that
	 * value instead of LEVEL_NOT_AVAILABLE makes computeProjectedPoint4DCore choose the selector
	 * that filters segments by time and level.
	 */
	@Override
	public KProjectedPointDataReadOnlyInterface computeProjectedPoint(KGeoPoint4DReadOnlyInterface refPoint,
			double ambiguityThreshold, double circularThreshold, double trajectory2DThreshold, int timeThreshold,
			int altitudeThreshold)
	throws InvalidParameterException, InternalConstructionException 
	{	KProjectedPointDataReadOnlyInterface projPointData = null;
		double ambThresMeter = 0.0, circThresMeter = 0.0, trjThresMeter = 0.0,
				levelThresMeter = 0.0;
		long timeThresEvot = 0;
		// The reference time is taken from the 4D point itself, so there is no separate refTime
		// argument to validate.
		int LENGTH = this.trajectoryPoints.size();
		TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0052: computeProjectedPoint(KGeoPoint4DReadOnlyInterface, double, double, double)");
		TraceAccess.getInstance().debugIn("Trajectory: ", this);
		TraceAccess.getInstance().debugIn("Reference point: ", refPoint);
		TraceAccess.getInstance().debugIn("Ambiguity threshold: ", ambiguityThreshold);
		TraceAccess.getInstance().debugIn("Circular threshold: ", circularThreshold);
		TraceAccess.getInstance().debugIn("Trajectory threshold: ", trajectory2DThreshold);
		TraceAccess.getInstance().debugIn("Time threshold: ", timeThreshold);
		TraceAccess.getInstance().debugIn("Altitude threshold: ", altitudeThreshold);
	// Compute algorithm step 1
		if(this.trajectoryPoints.get(LENGTH - 1).getActualTime() != NotAvailableValues.TIME_NOT_AVAILABLE) {
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_3007: The Applicable Ktrajectory is composed by only one KPoint with ATO.");
			TraceAccess.getInstance().warning("Trajectory is old.");
			throw new SemanticException ("Trajectory is old.");	} 
		// Check on reference time lesser than the last point with actual time over
		if (refPoint.getTime() < this.trajectoryPoints.get(0).getActualTime()) {
			TraceAccess.getInstance().warning("Reference point time is lesser then last "
					+ "trajectorypoint with actual time over.");
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2142: reference point time is lesser then last trajectory point "
					+ "with actual time over.");
			throw new OutOfRangeException ("Reference point time is lesser then last "
					+ "trajectorypoint with actual time over.");
		}
	// Data conversion (NM to m) --> step 2
		if	(!DataVerifier.isValidDistanceNotNegativeNM(ambiguityThreshold)) {
			TraceAccess.getInstance().warning("Distance threshold out of range.");
			throw new InvalidParameterException ("Distance threshold out of range.");	}
		ambThresMeter = DataConverter.convNMToMeter(ambiguityThreshold);
		if	(!DataVerifier.isValidDistanceNotNegativeNM(circularThreshold)) {
			TraceAccess.getInstance().warning("Distance threshold out of range.");
			throw new InvalidParameterException ("Distance threshold out of range.");	}
		circThresMeter = DataConverter.convNMToMeter(circularThreshold);
		if	(!DataVerifier.isValidDistanceNotNegativeNM(trajectory2DThreshold)) {
			TraceAccess.getInstance().warning("Distance threshold out of range.");
			throw new InvalidParameterException ("Distance threshold out of range.");	}
		trjThresMeter = DataConverter.convNMToMeter(trajectory2DThreshold);
	// Data conversion (m to evot)
		if	(!DataVerifier.isValidTimeMinute(timeThreshold)) {
			TraceAccess.getInstance().warning("Time threshold out of range.");
			throw new InvalidParameterException ("Time threshold out of range.");	}
		timeThresEvot = DataConverter.convMinuteToEvot(timeThreshold);
	// Data conversion (FL to m)
		if	(!DataVerifier.isValidLevelFL(altitudeThreshold)) {
			TraceAccess.getInstance().warning("Level threshold out of range.");
			throw new InvalidParameterException ("Level threshold out of range.");	}
		// Converted to meters so the selector compares it with point levels in the same unit as
		// the distance thresholds.
		levelThresMeter = DataConverter.convFlightLevelToMeter(altitudeThreshold);
	// Compute algorithm
		projPointData = this.computeProjectedPoint4DCore((KGeoPoint4D)refPoint, ambThresMeter,
				circThresMeter, trjThresMeter, timeThresEvot, levelThresMeter);
		TraceAccess.getInstance().debugOut("KProjectedPointData: ", projPointData);
		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0052: computeProjectedPoint(KGeoPoint4DReadOnlyInterface, double, double, double)");
		return projPointData;
	}

	/**
	 * Wraps the external point type for the overload below, which casts to KGeoPoint2D.
	 */
	@Override
	public KTimeAtPointDataReadOnlyInterface getTimeAtPoint(GeoPoint2DReadOnlyInterface refPoint) 
	throws InvalidParameterException, InternalConstructionException
	{	KTimeAtPointDataReadOnlyInterface result = null;
		KGeoPoint2D referencePoint = new KGeoPoint2D(refPoint);
		TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0055: getTimeAtPoint(GeoPoint2DReadOnlyInterface)");
		result = this.getTimeAtPoint(referencePoint);   
		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0055: getTimeAtPoint(GeoPoint2DReadOnlyInterface)");
        return result;
	}
	
	/**
	 * Estimates the time at which the trajectory passes a 2D point lying on it.
	 * checkPointBelongToTrajectory runs with ambiguity collection off, so it stops at the second
	 * matching segment. A single match gives the segment's endpoints and an interpolated time
	 * through getTimeAtPointCore, several matches give a report-only result, and no match raises
	 * InternalConstructionException.
	 */
	@Override
	public KTimeAtPointDataReadOnlyInterface getTimeAtPoint(KGeoPoint2DReadOnlyInterface refPoint)
	throws InternalConstructionException
	{	
		
		KTimeAtPointDataReadOnlyInterface result = null;
		KEvaluationPointReport report = KEvaluationPointReport.INVALID_POINT;	
		KTrajectoryPoint initialTrjPointSegment = null;					
		KTrajectoryPoint finalTrjPointSegment = null;					
		KGeoPoint2D initialPointSegment = null;							
		KGeoPoint2D finalPointSegment = null;							
		ArrayList<Integer> segmentIdentifiers = new ArrayList<Integer>();
		double distRefPoint[] = new double[1];							
		long initialTime[] = new long[1], finalTime[] = new long[1];	
		int segmIDTrjPoint[] = new int[1];	
		boolean ambiguitySegments = false; 						
		TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0055: getTimeAtPoint(KGeoPoint2DReadOnlyInterface)");
		TraceAccess.getInstance().debugIn("Trajectory: ", this);
		TraceAccess.getInstance().debugIn("Reference point: ", refPoint);
	// Compute algorithm step 1
		report = this.checkPointBelongToTrajectory((KGeoPoint2D)refPoint, distRefPoint, 
				segmIDTrjPoint, segmentIdentifiers, ambiguitySegments);
		switch (report) {
		// Compute algorithm step 3
		case VALID_POINT:
			// segmIDTrjPoint[0] holds the public id and segmentIdentifiers.get(1) the number of
			// gaps before the matched segment, so this expression recovers the relative index of
			// the segment start. Example: actualTimeIndex 3 and relative index 2 after one gap
			// give id 2+3+1-1 = 5, and 5-3-1+1 = 2.
			initialTrjPointSegment = this.trajectoryPoints.get(segmIDTrjPoint[0] - this.actualTimeIndex - 1 + segmentIdentifiers.get(1));
			finalTrjPointSegment = this.trajectoryPoints.get(segmIDTrjPoint[0] - this.actualTimeIndex + segmentIdentifiers.get(1));
			initialPointSegment = (KGeoPoint2D)initialTrjPointSegment.getPoint2D();
			finalPointSegment = (KGeoPoint2D)finalTrjPointSegment.getPoint2D();
			// The one-element arrays act as output parameters; computeEndPointsTime writes the
			// times used for the two endpoints into them.
			KTrajectoryCommon.computeEndPointsTime(initialTrjPointSegment, finalTrjPointSegment, initialTime, finalTime);
		// Compute algorithm
			result = KTrajectoryCommon.getTimeAtPointCore((KGeoPoint2D) refPoint, distRefPoint[0], initialPointSegment,
					finalPointSegment, this.trajectoryAreaData.get(segmIDTrjPoint[0] - this.actualTimeIndex - 1 + segmentIdentifiers.get(1)).getGeoSegment(),
					initialTime[0], finalTime[0]);
			break;
		// An ambiguous point gets no time at all; the report alone tells the caller that the point
		// lies on more than one segment.
		case AMBIGUITY:
			result = new KTimeAtPointData(report);
			break;
		// The point lies on no continuous segment of the kept trajectory.
		case INVALID_POINT:
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0033, COMW_FUNC_SRS_3004: Step 1.");
			TraceAccess.getInstance().warning("Reference point doesn't belong to applicable trajectory.");
			throw new InternalConstructionException("Reference point doesn't belong to applicable trajectory.");
		}//end switch
		TraceAccess.getInstance().debugOut("KTimeAtPointData: ", result);
		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0055: getTimeAtPoint(KGeoPoint2DReadOnlyInterface)");
		return result;
	}//end getTimeAtPoint
	
	/**
	 * Finds the point reached at a given time. The time must fall inside the trajectory's time
	 * span or equal its end time. The first continuous segment whose time range holds it is
	 * chosen, its 1-based number among continuous segments becomes the public id by adding
	 * actualTimeIndex, and getPointAtTimeCore interpolates on that segment. A time that falls only
	 * within a discontinuity gap raises OutOfRangeException.
	 */
	@Override
	public KPointAtTimeDataReadOnlyInterface getPointAtTime(long refTime)
	throws InvalidParameterException, InternalConstructionException 
	{	KPointAtTimeData result = null;
		KTrajectoryPoint initialPoint = null, finalPoint = null;
		int segmentId = 0, sizeTrjList = this.trajectoryPoints.size();
		long maxTimeInterval = 0;
		boolean timeOnTrj = false, timeOnTrjSegm = false, timeEqualMaxTrajectoryTime = false;
		int absoluteSegmentId = 0, countDiscontinuity = 0;
		
		TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0056: getPointAtTime(long)");
		TraceAccess.getInstance().debugIn("Trajectory: ", this);
		TraceAccess.getInstance().debugIn("Reference time: ", refTime);
	// Check and data validation and conversion
		if (!DataVerifier.isValidTime(refTime)) {
			TraceAccess.getInstance().warning("Time out of range.");
			throw new InvalidParameterException ("Time out of range.");
		}
	// Compute algorithm step 1
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2259: Check on time belonging to trajectory.");
		// The zero threshold makes this a plain range test from the first to the last kept point.
		// The equality test below is a separate way in, so a time exactly at the trajectory end is
		// accepted whatever isInTimeRange does at its upper bound.
		timeOnTrj = KTrajectorySegment.isInTimeRange(refTime, 0L,
				this.trajectoryPoints.get(0), this.trajectoryPoints.get(sizeTrjList - 1));
		// The end time is the last point's actual time when it has one, otherwise its estimated
		// time.
		maxTimeInterval = this.trajectoryPoints.get(sizeTrjList - 1).getActualTime() == NotAvailableValues.TIME_NOT_AVAILABLE ? 
				this.trajectoryPoints.get(sizeTrjList - 1).getTime() : this.trajectoryPoints.get(sizeTrjList - 1).getActualTime();
		// Exact comparison: only a time identical to the end time takes the end-of-trajectory path
		// below.
		timeEqualMaxTrajectoryTime = refTime == maxTimeInterval ? true : false;
		if (!timeOnTrj && !timeEqualMaxTrajectoryTime) {
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0031, COMW_FUNC_SRS_3003: Estimate cannot be determined.");	
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0344: Cannot determine estimated distance.");
			TraceAccess.getInstance().warning("Time out of trajectory range."); 
			throw new OutOfRangeException ("Time out of trajectory range.");	
		} else 
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0031, COMW_FUNC_SRS_3003: Estimate can be determined.");
	// Compute algorithm step 2
		for (int trjSize=0; trjSize<sizeTrjList - 1; trjSize++) 
			if (!this.trajectoryPoints.get(trjSize).isBeforeDiscontinuity()) {
				// Only continuous pairs are tested. Each gap passed increments countDiscontinuity,
				// which is subtracted so segmentId counts continuous segments only. Example: with
				// point 1 flagged before a discontinuity, a time in pair (2,3) gives segmentId
				// 2+1-1 = 2, and segmentId - 1 + countDiscontinuity = 2 recovers the list index.
				initialPoint = this.trajectoryPoints.get(trjSize);
				finalPoint = this.trajectoryPoints.get(trjSize + 1);
				timeOnTrjSegm = KTrajectorySegment.isInTimeRange(refTime, 0L, initialPoint, finalPoint);
				// if Point is on segment 
				if (timeOnTrjSegm) { segmentId = trjSize + 1 - countDiscontinuity;
				break; }	} else { countDiscontinuity++;	}
		// A time equal to the end time sets segmentId from the list size and the gaps counted by
		// the loop, overriding whatever the loop chose.
		if (timeEqualMaxTrajectoryTime)
			segmentId = sizeTrjList - 1 - countDiscontinuity;

		// if the time is inside a discontinuity path
		if (segmentId == 0) {
			// segmentId is still 0 only when no continuous segment's time range held the time, so
			// the time lies in a gap between discontinuous points. Otherwise adding
			// actualTimeIndex gives the public id, and segmentId - 1 + countDiscontinuity the
			// index of the segment start passed to getPointAtTimeCore.
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0031, COMW_FUNC_SRS_3003: Estimate cannot be determined.");	
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0344: Cannot determine estimated distance.");
			TraceAccess.getInstance().warning("The time is inside a discontinuity path."); 
			throw new OutOfRangeException ("The time is inside a discontinuity path."); }
		// Absolute segment id's computation
		absoluteSegmentId = segmentId + this.actualTimeIndex; 
	// Compute algoritm
		result = KTrajectoryCommon.getPointAtTimeCore(absoluteSegmentId, refTime, 
				this.trajectoryPoints.get(segmentId - 1 + countDiscontinuity), this.trajectoryPoints.get(segmentId + countDiscontinuity), 
				this.trajectoryAreaData.get(segmentId - 1 + countDiscontinuity).getGeoSegment(), countDiscontinuity);
		TraceAccess.getInstance().debugOut("KPointAtTimeData: ", result); 
		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0056: getPointAtTime(long)");
		return result;
	}
	
	/**
	 * Wraps the external point type for the overload below, which casts to KGeoPoint2D.
	 */
	@Override
	public KLevelAtPointDataReadOnlyInterface getLevelAtPoint(GeoPoint2DReadOnlyInterface refPoint)
	throws InvalidParameterException, InternalConstructionException 
	{	KLevelAtPointDataReadOnlyInterface result = null;
		KGeoPoint2D referencePoint = new KGeoPoint2D(refPoint);
		TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0057: getLevelAtPoint(GeoPoint2DReadOnlyInterface)");
		result = this.getLevelAtPoint(referencePoint);   
		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0057: getLevelAtPoint(GeoPoint2DReadOnlyInterface)");
        return result;
	}

	/**
	 * Level counterpart of getTimeAtPoint: the same belonging test that stops at the second match,
	 * the same recovery of the segment index from public id and gap count, then
	 * getLevelAtPointCore interpolates between the 3D endpoints using the segment's geodetic data.
	 * An ambiguous point yields a report-only result and an unmatched one raises
	 * InternalConstructionException.
	 */
	@Override
	public KLevelAtPointDataReadOnlyInterface getLevelAtPoint(KGeoPoint2DReadOnlyInterface refPoint)
	throws InternalConstructionException 
	{	KLevelAtPointDataReadOnlyInterface result = null;
		KEvaluationPointReport report = KEvaluationPointReport.INVALID_POINT;
		KGeoPoint3D initialPoint = null, finalPoint = null;
		ArrayList<Integer> segmentIdentifiers = new ArrayList<Integer>();
		double distRefPoint[] = new double[1];
		int segmIDTrjPoint[] = new int[1];
		boolean ambiguitySegments = false; 
		TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0057: getLevelAtPoint(KGeoPoint2DReadOnlyInterface)");
		TraceAccess.getInstance().debugIn("Trajectory: ", this);
		TraceAccess.getInstance().debugIn("Reference point: ", refPoint);
	// Compute algorithm step 1
		report = this.checkPointBelongToTrajectory((KGeoPoint2D)refPoint, distRefPoint, segmIDTrjPoint,
				segmentIdentifiers, ambiguitySegments);
		switch (report) {
	// Compute algorithm step 3
		case VALID_POINT:
			// Same index recovery as in getTimeAtPoint; the start and end points are taken as 3D
			// so their levels are available for interpolation.
			initialPoint = (KGeoPoint3D)this.trajectoryPoints.get(segmIDTrjPoint[0] - this.actualTimeIndex - 1 + segmentIdentifiers.get(1)).getPoint3D();
			finalPoint = (KGeoPoint3D)this.trajectoryPoints.get(segmIDTrjPoint[0] - this.actualTimeIndex + segmentIdentifiers.get(1)).getPoint3D();
	// Compute algotithm
			result = KTrajectoryCommon.getLevelAtPointCore((KGeoPoint2D)refPoint, distRefPoint[0], initialPoint,
					finalPoint, this.trajectoryAreaData.get(segmIDTrjPoint[0] - this.actualTimeIndex - 1 + segmentIdentifiers.get(1)).getGeoSegment());
			break;
		case AMBIGUITY:
			result = new KLevelAtPointData(report);
			break;
		case INVALID_POINT:
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0035: Step 1");
			TraceAccess.getInstance().warning("Reference point doesn't belong to trajectory.");
			throw new InternalConstructionException ("Reference point doesn't belong to trajectory.");
		}//end switch
		TraceAccess.getInstance().debugOut("KLevelAtPointData: ", result);
		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0057: getLevelAtPoint(KGeoPoint2DReadOnlyInterface)");
		return result;
	}//end getLevelAtPoint
	
	// getPointAtLevel
	@Override
	public KPointAtLevelDataReadOnlyInterface getPointAtLevel(int segmentIdentifier, float refLevel)
	throws InvalidParameterException, UndefinedSolutionException, InternalConstructionException
	{	KPointAtLevelData result = null;
		// Finds where the segment with the given public id reaches refLevel, which is given in
		// feet. The do-while counts gaps among points up to the segment's start so the public id
		// can be turned back into a list index; it always examines point 0 and never reads beyond
		// the second-to-last point, so it cannot leave the list even for an id that is out of
		// range.
		int index = 0, countDiscontinuity = 0;
		double referenceLevel = 0;
		
		// Check on input data
		TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0237: getPointAtLevel(int, float)");
		TraceAccess.getInstance().debugIn("Trajectory: ", this);
		TraceAccess.getInstance().debugIn("Segment identifier: ", segmentIdentifier);
		TraceAccess.getInstance().debugIn("Reference level: ", refLevel);
		// Data conversion (ft to m)
		if	(!DataVerifier.isValidLevelFeet(refLevel)) {
			TraceAccess.getInstance().warning("Level out of range.");
			throw new InvalidParameterException ("Level out of range.");	}
		// The core compares this value with point levels in meters.
		referenceLevel = DataConverter.convFeetToMeter(refLevel);
		// The loop condition recomputes the target index with the gap count found so far, so each
		// gap passed pushes the stopping point one place further on.
		do {
			if (this.trajectoryPoints.get(index).isBeforeDiscontinuity())
				countDiscontinuity++;
			index++;	
		} while (index < this.trajectoryPoints.size() - 1 && index <= segmentIdentifier - this.actualTimeIndex -1 + countDiscontinuity);
		// Data validation
		if (segmentIdentifier < this.actualTimeIndex + 1 || 
				segmentIdentifier > this.actualTimeIndex + this.trajectoryPoints.size() - 1 - countDiscontinuity) {
			// Valid ids run from actualTimeIndex + 1 up to actualTimeIndex + (number of pairs) -
			// gaps counted. Example: actualTimeIndex 0, four points and one gap allow ids 1 and 2.
			// The check comes after the counting loop because the upper bound needs the gap count.
			TraceAccess.getInstance().warning("Segment identifier out of range.");
			throw new InvalidParameterException ("Segment identifier out of range.");
		}
		// Compute algorithm
		result = KTrajectoryCommon.getPointAtLevelCore(referenceLevel, 
				this.trajectoryPoints.get(segmentIdentifier - this.actualTimeIndex - 1 + countDiscontinuity), this.trajectoryPoints.get(segmentIdentifier - this.actualTimeIndex + countDiscontinuity), 
				this.trajectoryAreaData.get(segmentIdentifier - this.actualTimeIndex - 1 + countDiscontinuity).getGeoSegment());
		TraceAccess.getInstance().debugOut("KPointAtLevelData: ", result);
		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0237: getPointAtLevel(int, float)");
		return result;
	}
	
	// Method to execute the computation of the projected point
	// on the applicable trajectory, without any constraint
	@Override
	public KProjectedPointNoConstrainedDataReadOnlyInterface computeProjectedPointNoConstrained(GeoPoint2DReadOnlyInterface refPoint)
	throws InvalidParameterException, InternalConstructionException 
	{	KProjectedPointNoConstrainedDataReadOnlyInterface result = null;
		// Wraps the external point type for the overload below, which casts to KGeoPoint2D.
		KGeoPoint2D referencePoint = new KGeoPoint2D(refPoint);
		TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0258: computeProjectedPointNoConstrained(GeoPoint2DReadOnlyInterface)");
		result = this.computeProjectedPointNoConstrained(referencePoint);   
		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0258: computeProjectedPointNoConstrained(GeoPoint2DReadOnlyInterface)");
        return result;
	}
	
	/**
	 * Projection with no thresholds and no time. After the same refusal of a trajectory whose last
	 * point has an actual time, computeProjectedPointNoConstrainedCore hands the trajectory to
	 * KRoute and returns the route point nearest the reference point.
	 */
	@Override
	public KProjectedPointNoConstrainedDataReadOnlyInterface computeProjectedPointNoConstrained(KGeoPoint2DReadOnlyInterface refPoint)
	throws InternalConstructionException 
	{	KProjectedPointNoConstrainedDataReadOnlyInterface result = null;
		int LENGTH = this.trajectoryPoints.size();
		TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0258: computeProjectedPointNoConstrained(KGeoPoint2DReadOnlyInterface)");
		TraceAccess.getInstance().debugIn("Trajectory: ", this);
		TraceAccess.getInstance().debugIn("Reference point: ", refPoint);
	// Compute algorithm step 1
		if (this.trajectoryPoints.get(LENGTH - 1).getActualTime() != NotAvailableValues.TIME_NOT_AVAILABLE) {
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_3010: The Applicable Ktrajectory is composed by only one KPoint with ATO.");
			TraceAccess.getInstance().warning("Trajectory is old.");
			throw new SemanticException ("Trajectory is old.");	} 
		// refPoint must be a KGeoPoint2D because of this cast.
		result = this.computeProjectedPointNoConstrainedCore((KGeoPoint2D)refPoint);
		TraceAccess.getInstance().debugOut("KProjectedPointNoConstrainedData: ", result);
		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0258: computeProjectedPointNoConstrained(KGeoPoint2DReadOnlyInterface)");
		return result;
	}
	
	// getPointAtDistanceAlongTrajectory
	@Override
	public KPointAtDistanceAlongTrjDataReadOnlyInterface getPointAtDistanceAlongTrajectory
	(GeoPoint2DReadOnlyInterface refPoint, double geoDistance)
	throws InvalidParameterException, InternalConstructionException
	{	KPointAtDistanceAlongTrjDataReadOnlyInterface result = null;		
		// Wraps the external point type for the overload below, which casts to KGeoPoint2D.
		KGeoPoint2D referencePoint = new KGeoPoint2D(refPoint);
		TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0259: getPointAtDistanceAlongTrajectory(GeoPoint2DReadOnlyInterface, double)");
		result = this.getPointAtDistanceAlongTrajectory(referencePoint, geoDistance);
		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0259: getPointAtDistanceAlongTrajectory(GeoPoint2DReadOnlyInterface, double)");
        return result;
	}
	
	/**
	 * Finds the point lying geoDistance nautical miles further on than a 2D reference point that
	 * must lie on the trajectory. Only the forward direction is used, and an ambiguous reference
	 * point yields a report instead of a point.
	 */
	@Override
	public KPointAtDistanceAlongTrjDataReadOnlyInterface getPointAtDistanceAlongTrajectory(
			KGeoPoint2DReadOnlyInterface refPoint, double geoDistance)
	throws InvalidParameterException, InternalConstructionException 
	{	KPointAtDistanceAlongTrjDataReadOnlyInterface result = null;	
		double distance = 0;
		TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0259: getPointAtDistanceAlongTrajectory(KGeoPoint2DReadOnlyInterface, double)");
		TraceAccess.getInstance().debugIn("Trajectory: ", this);
		TraceAccess.getInstance().debugIn("Reference point: ", refPoint);
		TraceAccess.getInstance().debugIn("Reference distance: ", geoDistance);
	// Data type conversion (nm to m)
		if (!DataVerifier.isValidDistanceNotNegativeNM(geoDistance)) {
			TraceAccess.getInstance().warning("(2D)getPointAtDistanceAlongTrajectory : Distance out of range.");
			throw new InvalidParameterException ("(2D)getPointAtDistanceAlongTrajectory : Distance out of range.");
		}
		// The core and every helper it calls work in meters.
		distance = DataConverter.convNMToMeter(geoDistance);
		result = this.getPointAtDistanceAlongTrajectoryCore((KGeoPoint2D)refPoint, distance);
		TraceAccess.getInstance().debugOut("KPointAtDistanceAlongTrjData: ", result);
		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0259: getPointAtDistanceAlongTrajectory(KGeoPoint2DReadOnlyInterface, double)");
		return result;
	}
		
	/**
	 * Wraps the external 4D point for the overload below, which casts to KGeoPoint4D.
	 */
	@Override
	public KPointAtDistanceAlongTrjDataReadOnlyInterface getPointAtDistanceAlongTrajectory(
			GeoPoint4DReadOnlyInterface refPoint, double geoDistance)
	throws InvalidParameterException, InternalConstructionException
	{	KPointAtDistanceAlongTrjDataReadOnlyInterface result = null;		
		// The time of the 4D point is kept, since the core uses it to choose among several
		// segments containing the point.
		KGeoPoint4D referencePoint = new KGeoPoint4D(refPoint);
		TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0259: getPointAtDistanceAlongTrajectory(GeoPoint4DReadOnlyInterface, double)");
		result = this.getPointAtDistanceAlongTrajectory(referencePoint, geoDistance);
		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0259: getPointAtDistanceAlongTrajectory(GeoPoint2DReadOnlyInterface, double)");
        return result;
	}
	
	/**
	 * 4D counterpart of the forward distance query: the conversion is the same, but the core uses
	 * the reference point's time to settle a point lying on more than one segment instead of
	 * returning an ambiguity report.
	 */
	@Override
	public KPointAtDistanceAlongTrjDataReadOnlyInterface getPointAtDistanceAlongTrajectory(
			KGeoPoint4DReadOnlyInterface refPoint, double geoDistance)
	throws InvalidParameterException, InternalConstructionException
	{	KPointAtDistanceAlongTrjDataReadOnlyInterface result = null;	
		double distance = 0;
		TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0259: getPointAtDistanceAlongTrajectory(KGeoPoint4DReadOnlyInterface, double)");
		TraceAccess.getInstance().debugIn("Trajectory: ", this);
		TraceAccess.getInstance().debugIn("Reference point: ", refPoint);
		TraceAccess.getInstance().debugIn("Reference distance: ", geoDistance);
	// Data type conversion (nm to m)
		if (!DataVerifier.isValidDistanceNotNegativeNM(geoDistance)) {
			TraceAccess.getInstance().warning("(4D)getPointAtDistanceAlongTrajectory : Distance out of range.");
			throw new InvalidParameterException ("(4D)getPointAtDistanceAlongTrajectory : Distance out of range.");
		}
		distance = DataConverter.convNMToMeter(geoDistance);
		// refPoint must be a KGeoPoint4D because of this cast.
		result = this.getPointAtDistanceAlongTrajectoryCore((KGeoPoint4D)refPoint, distance);
		TraceAccess.getInstance().debugOut("KPointAtDistanceAlongTrjData: ", result);
		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0259: getPointAtDistanceAlongTrajectory(KGeoPoint2DReadOnlyInterface, double)");
		return result;
	}
	
	// getDistanceBetweenTimesAlongTrajectory
	@Override
	public KDistanceBetweenTimesAlongTrjDataReadOnlyInterface getDistanceBetweenTimesAlongTrajectory
	(long refFirstTime, long refSecondTime)
	throws InvalidParameterException, InternalConstructionException
	{	KDistanceBetweenTimesAlongTrjDataReadOnlyInterface result = null;
		KPointAtTimeData pointAtTimeInitial = null, pointAtTimeFinal = null;
		KDirectionMode direction = KDirectionMode.ON_FORWARD;
		
		TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0351: getDistanceBetweenTimesAlongTrajectory(long, long)");
		TraceAccess.getInstance().debugIn("Trajectory: ", this);
		TraceAccess.getInstance().debugIn("Reference initial time: ", refFirstTime);
		TraceAccess.getInstance().debugIn("Reference final time: ", refSecondTime);
	// Data validation
		if (!DataVerifier.isValidTime(refFirstTime)) {
			TraceAccess.getInstance().warning("First time out of range.");
			throw new InvalidParameterException ("First time out of range.");	}
		if (!DataVerifier.isValidTime(refSecondTime)) {
			TraceAccess.getInstance().warning("Second time out of range.");
			throw new InvalidParameterException ("Second time out of range.");	}
		
	// Compute algorithm step 1
		if (refFirstTime > refSecondTime)
			direction = KDirectionMode.ON_BACKWARD;
		else if (refFirstTime == refSecondTime) {
			// Equal times have no direction and no span between them, so they are rejected before
			// any lookup.
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0344: Cannot determine estimated distance.");
			TraceAccess.getInstance().warning("Input time are equal.");
			throw new InvalidParameterException ("Input time are equal.");
		}
	// Compute algorithm step 2
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0345: Step 2");
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0343: Compute applicable trajectory.");
		// Each call validates its time again and throws OutOfRangeException when the time lies
		// outside the trajectory or inside a gap, so a failure of either point ends the query.
		pointAtTimeInitial = ( KPointAtTimeData) this.getPointAtTime(refFirstTime);
		pointAtTimeFinal = (KPointAtTimeData) this.getPointAtTime(refSecondTime);
	// Compute algorithm
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0344: Determine estimated distance.");
		result = this.getDistanceBetweenTimesAlongTrajectoryCore(pointAtTimeInitial, pointAtTimeFinal, direction);   
		TraceAccess.getInstance().debugOut("KDistanceBetweenTimesAlongTrjData: ", result);
		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0351: getDistanceBetweenTimesAlongTrajectory(long, long)");
        return result;
    }

	/**
	 * Starts from the point reached at refTime and moves geoDistance nautical miles forward or
	 * backward. Only the time and the distance are validated here; direction is passed on as
	 * given.
	 */
	@Override
	public KPointAtDistanceFromTimeAlongTrjDataReadOnlyInterface
	getPointAtDistanceFromTimeAlongTrajectory(long refTime, double geoDistance, KDirectionMode direction)
	throws InvalidParameterException, InternalConstructionException 
	{	KPointAtDistanceFromTimeAlongTrjDataReadOnlyInterface result = null;
		double distance = 0;
		TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0352: getPointAtDistanceFromTimeAlongTrajectory(long, double, KDirectionMode)");
		
		TraceAccess.getInstance().debugIn("Trajectory: ", this);
		TraceAccess.getInstance().debugIn("Reference time: ", refTime);
		TraceAccess.getInstance().debugIn("Reference distance: ", geoDistance);
		TraceAccess.getInstance().debugIn("Reference direction: ", direction);
	// Check and data validation
		if (!DataVerifier.isValidTime(refTime)) {
			TraceAccess.getInstance().warning("Time out of range.");
			throw new InvalidParameterException ("Time out of range.");
		}
		if (!DataVerifier.isValidDistanceNotNegativeNM(geoDistance)) {
			TraceAccess.getInstance().warning("getPointAtDistanceFromTimeAlongTrajectory : Distance out of range.");
			throw new InvalidParameterException ("getPointAtDistanceFromTimeAlongTrajectory : Distance out of range.");
		}
		distance = DataConverter.convNMToMeter(geoDistance);
		// The core converts refTime into a point and its segment, then walks the distance in
		// meters.
		result = this.getPointAtDistanceFromTimeAlongTrajectoryCore(distance, direction, refTime);
		TraceAccess.getInstance().debugOut("KPointAtDistanceFromTimeAlongTrjData: ", result);
		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0352: getPointAtDistanceFromTimeAlongTrajectory(long, double, KDirectionMode)");
		return result;
	}
	
	/**
	 * A time identifies a single point, so the list always holds one element; the list type
	 * matches the point-based overload, which may return several.
	 */
	@Override
	public ArrayList<KPlannedBehaviourDataReadOnlyInterface> getPlannedBehaviour(long refTime)
	throws InvalidParameterException, InternalConstructionException 
	{	ArrayList<KPlannedBehaviourDataReadOnlyInterface> result = new ArrayList<>();
		TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_2002: getPlannedBehaviour(long)");
		TraceAccess.getInstance().debugIn("Trajectory: ", this);
		TraceAccess.getInstance().debugIn("Reference time: ", refTime);
		// getPlannedBehaviourCore calls getPointAtTime, so an invalid or out-of-range time
		// surfaces as that method's exception.
		result.add(this.getPlannedBehaviourCore(refTime));   
		TraceAccess.getInstance().debugOut("KPlannedBehaviourData: ", result);
		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_2002: getPlannedBehaviour(long)");
        return result;
	}

	@Override
	public ArrayList<KPlannedBehaviourDataReadOnlyInterface> getPlannedBehaviour(GeoPoint2DReadOnlyInterface refPoint)
	throws InvalidParameterException, InternalConstructionException 
	{	ArrayList<KPlannedBehaviourDataReadOnlyInterface> result = null;
		// Wraps the external point type for the overload below, which casts to KGeoPoint2D.
		KGeoPoint2D referencePoint = new KGeoPoint2D(refPoint);
		TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_2002: getPlannedBehaviour(GeoPoint2DReadOnlyInterface)");
		result = this.getPlannedBehaviour(referencePoint);   
		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_2002: getPlannedBehaviour(GeoPoint2DReadOnlyInterface)");
        return result;
	}

	/**
	 * Planned behaviour at a 2D point on the trajectory. Because ambiguitySegments is true,
	 * checkPointBelongToTrajectory collects every matching segment as (list index, gaps before it)
	 * pairs, and an ambiguous point gets one behaviour per matching segment rather than a report.
	 * A point on no segment raises OutOfRangeException.
	 */
	@Override
	public ArrayList<KPlannedBehaviourDataReadOnlyInterface> getPlannedBehaviour(KGeoPoint2DReadOnlyInterface refPoint)
	throws InternalConstructionException 
	{	ArrayList<KPlannedBehaviourDataReadOnlyInterface> result = new ArrayList<>();
		KPlannedBehaviourData plannedBehaviour = null;
		KGeodeticSegmentData segmentInitialRef = null;
		KEvaluationPointReport report = KEvaluationPointReport.INVALID_POINT;
		KGeoPoint2D initialPointSegment = null;
		ArrayList<Integer> segmentIdentifiers = new ArrayList<Integer>();
		double distRefPoint[] = new double[1];
		int segmIDTrjPoint[] = new int[1];
		int TWO = 2, segmentIdentifier = 0, numberDiscontinuity = 0;
		boolean ambiguitySegments = true; // set manually to true
		
		TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_2002: getPlannedBehaviour(KGeoPoint2DReadOnlyInterface)");
		TraceAccess.getInstance().debugIn("Trajectory: ", this);
		TraceAccess.getInstance().debugIn("Reference point: ", refPoint);
	// Compute algorithm step 1
		report = this.checkPointBelongToTrajectory((KGeoPoint2D)refPoint, distRefPoint, segmIDTrjPoint,
				segmentIdentifiers, ambiguitySegments);
		switch (report) {
		// segmIDTrjPoint[0] - actualTimeIndex is the 1-based id without the offset, which
		// getPlannedBehaviourCore turns back into a list index by subtracting 1 and adding the gap
		// count.
		case VALID_POINT:
	// Compute algorithm
			plannedBehaviour =  this.getPlannedBehaviourCore((KGeoPoint2D)refPoint,
					segmIDTrjPoint[0] - this.actualTimeIndex, distRefPoint[0], segmentIdentifiers.get(1));
			result.add(plannedBehaviour);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_3005, COMW_FUNC_SRS_3006: Step 2.");
			TraceAccess.getInstance().debugInternal("Computed the planned behaviour of the reference point.");
			break;
		case AMBIGUITY:
	// Compute algorithm (in case of ambiguity)
			for (int index=0; index<segmentIdentifiers.size(); index+=TWO) {
				// Pairs are read two entries at a time. On AMBIGUITY the returned distance is set
				// to not-available, so the distance from each segment's start to the point is
				// computed here for that segment.
				segmentIdentifier = segmentIdentifiers.get(index);
				numberDiscontinuity = segmentIdentifiers.get(index + 1);
				initialPointSegment = (KGeoPoint2D) this.trajectoryPoints.get(segmentIdentifier).getPoint2D();
				// Straight distance from the start of this matching segment to the reference
				// point, used as the along-segment distance for interpolation.
				segmentInitialRef = KSegment2D.computeBasicDataCore(initialPointSegment, (KGeoPoint2D) refPoint);
				plannedBehaviour = this.getPlannedBehaviourCore((KGeoPoint2D) refPoint, segmentIdentifier + 1 - numberDiscontinuity, segmentInitialRef.getLengthMeter(), numberDiscontinuity);
				result.add(plannedBehaviour);
			}
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_3005, COMW_FUNC_SRS_3006: Step 2.");
			TraceAccess.getInstance().debugInternal("Computed the planned behaviours of the reference point.");
			break;
		// Unlike getTimeAtPoint and getLevelAtPoint, an unmatched point raises OutOfRangeException
		// here.
		case INVALID_POINT:
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_3005, COMW_FUNC_SRS_3006: Step 1.");
			TraceAccess.getInstance().warning("Reference point doesn't belong to applicable trajectory.");
			throw new OutOfRangeException ("Reference point doesn't belong to applicable trajectory.");
		}//end switch
		TraceAccess.getInstance().debugOut("KPlannedBehaviourData: ", result);
		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_2002: getPlannedBehaviour(KGeoPoint2DReadOnlyInterface)");
		return result;
	}

	/**
	 * Turn points around a segment. The id is shifted by actualTimeIndex only, with no gap
	 * correction, and the shifted value must lie from 1 to size - 1; the core then searches
	 * backward and forward from it.
	 */
	@Override
	public KTurnPointsSegmentDataReadOnlyInterface getTurnPointsFromSegmentId(int segmentIdentifier)
	throws InternalConstructionException 
	{	KTurnPointsSegmentDataReadOnlyInterface result = null;
		int relativeSegmentId = 0;
		TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_3112: getTurnPointsFromSegmentId(int)");
		TraceAccess.getInstance().debugIn("Trajectory: ", this);
		TraceAccess.getInstance().debugIn("Segment identifier: ", segmentIdentifier);
	// Compute algorithm step 1
		relativeSegmentId = segmentIdentifier - this.actualTimeIndex;
		if (relativeSegmentId <= 0 || relativeSegmentId >= this.trajectoryPoints.size()) {
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_3101: Segment identifier out of trajectory range.");
			TraceAccess.getInstance().warning("Segment identifier out of trajectory range.");
			throw new OutOfRangeException ("Segment identifier out of trajectory range.");
		}
	// Compute algorithm
		result = getTurnPointsFromSegmentIdCore(relativeSegmentId);   
		TraceAccess.getInstance().debugOut("KTurnPointsSegmentData: ", result);
		TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_3112: getTurnPointsFromSegmentId(int)");
        return result;
	}
	
	/*
	 * To get information 
	 */
	@Override
	public int getTrajectorySize() {
		// Counts kept points only, so points dropped before actualTimeIndex are not included.
		int size = 0;
		size = this.trajectoryPoints.size();
		return size;	
	}
	
	/**
	 * identifier is a position in the constructor's input list; subtracting actualTimeIndex maps
	 * it into the kept list. Example: with actualTimeIndex 3, identifier 3 returns
	 * trajectoryPoints.get(0), and identifiers 0 to 2 raise NotAvailableObjectException.
	 */
	@Override
	public KTrajectoryPointReadOnlyInterface getTrajectoryPoint(int identifier) 
			throws NotAvailableObjectException {
		KTrajectoryPointReadOnlyInterface point = null;
		identifier = identifier - this.actualTimeIndex;
		
		if (identifier>=0 && identifier < this.trajectoryPoints.size())
		{
			point = this.trajectoryPoints.get(identifier);
			return point;
		}
		else {
			TraceAccess.getInstance().warning("Try to get a not available object");
			throw new NotAvailableObjectException("Try to get a not available object.");
		}
	}
	
	/**
	 * Returns the two points bounding a segment. The id is shifted by actualTimeIndex with no gap
	 * correction, so shifted value k gives points k-1 and k; values outside 1 to size - 1 raise
	 * NotAvailableObjectException.
	 */
	@Override
	public ArrayList<KTrajectoryPointReadOnlyInterface> getTrajectorySegmentPointsFromId(int segmentIdentifier) 
			throws NotAvailableObjectException {
		ArrayList<KTrajectoryPointReadOnlyInterface> result = new ArrayList<>();
		segmentIdentifier = segmentIdentifier - this.actualTimeIndex;
		
		if (segmentIdentifier > 0 && segmentIdentifier < this.trajectoryPoints.size()) {
			result.add(this.trajectoryPoints.get(segmentIdentifier-1));
			result.add(this.trajectoryPoints.get(segmentIdentifier));
			return result;
		}
		else {
			TraceAccess.getInstance().warning("Try to get a not available object");
			throw new NotAvailableObjectException("Try to get a not available object.");
		}
	}

	/**
	 * Points are numbered from 0 in the kept list, so the printed numbers differ from
	 * getTrajectoryPoint identifiers by actualTimeIndex.
	 */
	@Override
	public String toString()
	{	int i = 0;
		StringBuilder result = new StringBuilder();
		final String NEW_LINE = "\n";
		
		result.append("KTrajectory {");
		result.append(NEW_LINE);
		for (KTrajectoryPoint point : this.trajectoryPoints) {
			result.append(" Trajectory point identifier: " + i++);
			result.append(NEW_LINE);
			result.append(point);
			result.append(NEW_LINE);
		}
		
		result.append("}");
		
		return result.toString();
	}
	
	// Other methods (instance)
	ArrayList<KTrajectoryPoint> getTrajectoryPoints() {
		// Returns a new list holding the same point objects: callers can add, remove or reorder
		// entries without affecting this trajectory, but any change made through a point object is
		// shared with it.
		ArrayList<KTrajectoryPoint> result = null;
		
		result = new ArrayList<KTrajectoryPoint>(this.trajectoryPoints);
		return result;
	}

	ArrayList<KBoundingArea> getTrajectoryAreaData() 
	{	ArrayList<KBoundingArea> result = null;
	
		// New list over the same bounding-area objects, with the same sharing as
		// getTrajectoryPoints.
		result = new ArrayList<KBoundingArea>(this.trajectoryAreaData);
		return result;
	}

	/**
	 * Widens a segment's bounding area on every side by one angular offset, derived from twice the
	 * larger of the two thresholds in meters, to give the region in which projection onto that
	 * segment is tried. Example: circularThreshold 1852 and trajectory2DThreshold 926 give
	 * offsetLength 1852, and the bearing for a range of 3704 m is subtracted from both minimums
	 * and added to both maximums. The segment, arc and kind are carried over unchanged.
	 */
	static KBoundingArea computeProjectedPointArea
	(double circularThreshold, double trajectory2DThreshold, KBoundingArea boundingArea) 
			throws OutOfRangeException
	{	KBoundingArea result = null;
		double offsetAngleRad = 0.0, offsetLength = 0.0;
		// Variable's initialization
		if	(DataManager.isGreaterThan(circularThreshold, trajectory2DThreshold, 0.0))
			offsetLength = circularThreshold;
		else
			offsetLength = trajectory2DThreshold;
		// Computation of offset bearing
		offsetAngleRad = KBearing.computeBearingFromRange(2 * offsetLength);
		// The same angular offset is applied to latitude and longitude bounds.
		result = new KBoundingArea(boundingArea.getMinLatitudeRad() - offsetAngleRad, 
				boundingArea.getMaxLatitudeRad() + offsetAngleRad, 
				boundingArea.getMinLongitudeRad() - offsetAngleRad, 
				boundingArea.getMaxLongitudeRad() + offsetAngleRad, 
				boundingArea.getGeoSegment(), boundingArea.getGeoArc(), 
				boundingArea.getKind());
		return result;
	}
	
	/*
	 * Private methods 
	 */
	private void createTrajectoryNotTotallyOverflown(ArrayList<KTrajectoryPoint> trajectoryPointList)
	throws UndefinedSolutionException, OutOfRangeException, SemanticException
	{	KGeoPoint2D initialPoint = null, finalPoint = null;
		// Builds the kept tail by walking the input from its end and inserting at the front, so
		// both lists end up in input order. Each step adds the earlier point of a pair and that
		// pair's bounding area, and the walk stops after adding the first point, seen from the
		// end, that has an actual time. If no point has one, every point is kept and
		// actualTimeIndex keeps its default 0.
		KBoundingArea boundingArea = null;
		KGeodeticSegmentData segmentData = null;
		int sizeTrjPointList = trajectoryPointList.size(), indexTrjNotOverflown = 0;
		long estimatedTime = 0, prevEstimatedTime = 0, prevActualTime = 0;
		
		// Call from end of sequence		
		this.trajectoryPoints.add(0, trajectoryPointList.get(sizeTrjPointList-1));
		// Walk backwards until the last point with actual time over
		for (indexTrjNotOverflown=sizeTrjPointList-1; indexTrjNotOverflown>0; indexTrjNotOverflown--) { 
			// Estimated times of the pair, read before insertion for the order check at the end of
			// the step.
			estimatedTime = trajectoryPointList.get(indexTrjNotOverflown).getPoint4D().getTime();
			prevEstimatedTime =  trajectoryPointList.get(indexTrjNotOverflown-1).getPoint4D().getTime();
			prevActualTime = trajectoryPointList.get(indexTrjNotOverflown-1).getActualTime();
			// Inserting at 0 keeps input order while walking backwards. Example: five points with
			// an actual time only on point 1 give kept points 1, 2, 3, 4, areas for pairs (1,2),
			// (2,3), (3,4) and actualTimeIndex 1.
			this.trajectoryPoints.add(0, trajectoryPointList.get(indexTrjNotOverflown-1));
			initialPoint = (KGeoPoint2D) trajectoryPointList.get(indexTrjNotOverflown-1).getPoint2D();
			finalPoint = (KGeoPoint2D) trajectoryPointList.get(indexTrjNotOverflown).getPoint2D();
			
			// Compute KSegmentData and KBoundingArea vectors
			if (!trajectoryPointList.get(indexTrjNotOverflown-1).isBeforeDiscontinuity()) {
				// Two consecutive points at the same 2D position with no discontinuity between
				// them form a vertical segment, which has no horizontal direction, so construction
				// fails.
				if (finalPoint.equals(initialPoint)) {
					TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_3009: The trajectory contains a vertical trajectory segment.");
					throw new UndefinedSolutionException("The trajectory contains a vertical trajectory segment.");
				}
				segmentData = KSegment2D.computeBasicDataCore(initialPoint, finalPoint);
			} else
				segmentData = KSegment2D.computeBasicDataCore(initialPoint, initialPoint);
			// An area is built for every pair, gap pairs included, which keeps trajectoryAreaData
			// aligned index by index with trajectoryPoints.
			boundingArea = KBoundingArea.computeSegmentBoundingArea(initialPoint, finalPoint,
					KBoundingTypology.REFINED_AREA, 0.0, segmentData);
			this.trajectoryAreaData.add(0, boundingArea);
			// The pair that reaches a point with an actual time ends the walk without the
			// estimated-time check below.
			if (prevActualTime != NotAvailableValues.TIME_NOT_AVAILABLE) {
				this.actualTimeIndex = indexTrjNotOverflown-1;
				break;
			} else {
				// Estimated times must strictly increase across every checked pair; an equal time
				// also fails.
				if (prevEstimatedTime >= estimatedTime) {
					TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0312: Check applicable trajectory.");
					TraceAccess.getInstance().warning("Estimated time is equal or greater than estimated time of next point.");
					throw new SemanticException("Estimated time is equal or greater than " + "estimated time of next point.");
				}
			} 
		}
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0070: Compute applicable trajectory.");
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0256: Compute applicable trajectory.");
	}
	
	/**
	 * Keeps every input point in input order with actualTimeIndex 0, requiring actual times to
	 * strictly increase from each point to the next; equal or decreasing times raise
	 * SemanticException. Each pair gets a bounding area, a point-to-itself segment for gap pairs,
	 * and the same vertical-segment rule as the backward builder. Turn points are not identified
	 * for a trajectory built this way.
	 */
	private void createTrajectoryTotallyOverflown(ArrayList<KTrajectoryPoint> trajectoryPointList) 
	throws UndefinedSolutionException, OutOfRangeException, SemanticException 
	{	
		KGeoPoint2D initialPoint = null, finalPoint = null;
		KBoundingArea boundingArea = null;
		KGeodeticSegmentData segmentData = null;
		int sizeTrjPointList = trajectoryPointList.size();
		long actualTime = 0, nextActualTime = 0;
	// call always from beginning
		this.actualTimeIndex = 0;
		// The loop adds only the first point of each pair, so the order check and the area
		// building cover every pair exactly once.
		for (int index=0; index<sizeTrjPointList - 1; index++) {
			actualTime = trajectoryPointList.get(index).getActualTime();
			nextActualTime = trajectoryPointList.get(index + 1).getActualTime();
			// Compared as actual times, not estimated times as in the backward builder.
			if (actualTime >= nextActualTime) {
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_3000: Step 2.");
				TraceAccess.getInstance().warning("Actual time is equal or greater than actual time of next point.");
				throw new SemanticException("Actual time is equal or greater than actual time of next point.");
			}
			this.trajectoryPoints.add(trajectoryPointList.get(index));
			initialPoint = (KGeoPoint2D) trajectoryPointList.get(index).getPoint2D();
			finalPoint = (KGeoPoint2D) trajectoryPointList.get(index + 1).getPoint2D();
			// Compute KSegment and KBoundingArea vectors
			if (!trajectoryPointList.get(index).isBeforeDiscontinuity()) {
				if (finalPoint.equals(initialPoint)) {
					TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_3009: The trajectory contains a vertical trajectory segment.");
					throw new UndefinedSolutionException("The trajectory contains a vertical trajectory segment.");	}
				segmentData = KSegment2D.computeBasicDataCore (initialPoint, finalPoint);
			} else
				segmentData = KSegment2D.computeBasicDataCore (initialPoint, initialPoint);
			boundingArea = KBoundingArea.computeSegmentBoundingArea(initialPoint, finalPoint,
					KBoundingTypology.REFINED_AREA, 0.0, segmentData);
			this.trajectoryAreaData.add(boundingArea);
		}
		// The last point has no pair of its own, so it is added after the loop.
		this.trajectoryPoints.add(trajectoryPointList.get(sizeTrjPointList - 1));
	}
	
	/**
	 * Untimed projection core: every continuous segment is tried, each is tested against the
	 * reference point, and then either a report explains why no candidate exists or
	 * electCandidatePoint chooses one and applies the distance thresholds. All thresholds are in
	 * meters here.
	 */
	private KProjectedPointData computeProjectedPoint2DCore (KGeoPoint2D refPoint, 
			double ambiguityThreshold, double circularThreshold, double trajectory2DThreshold)
			throws OutOfRangeException
	{	KProjectedPointData result = null;
		ArrayList<KCandidateProjPoint> candidateProjPoints = null;
		ArrayList<Integer> segmIdBeforeProjectedPoint = new ArrayList<Integer>();
		int numberAnalyzedSegments [] = new int[1];
		KProjectionReport projectionReport = null;
		int sizeSementIdList = this.trajectoryPoints.size()- 1;
		ArrayList <Integer> segmentIdentifier = new ArrayList<>();
		int trjIndex = 0, countDiscontinuity = 0;
		
	// Projected point algorithm's definition 
	/* Compute algorithm step 1*/
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2151: List of segments selected.");
		// Builds the (list index, gaps before it) pairs that computeCandidateProjectedPoint reads
		// two entries at a time; gap pairs are left out. Example: with point 1 flagged, four
		// points give the list 0, 0, 2, 1.
		for (trjIndex=0; trjIndex<sizeSementIdList; trjIndex++) {
			if (!this.trajectoryPoints.get(trjIndex).isBeforeDiscontinuity()) {
				TraceAccess.getInstance().debugInternal("Segment Selected : = "+(trjIndex+this.actualTimeIndex+1-countDiscontinuity));
				segmentIdentifier.add(trjIndex);
				segmentIdentifier.add(countDiscontinuity);
			} else 
				countDiscontinuity++;
		}
	/* Compute algorithm step 2*/
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0071: Detect candidate projected point.");
		// numberAnalyzedSegments and segmIdBeforeProjectedPoint are filled as side outputs and are
		// read only when no candidate comes back.
		candidateProjPoints = this.computeCandidateProjectedPoint (refPoint, circularThreshold,
				trajectory2DThreshold, numberAnalyzedSegments, segmentIdentifier, segmIdBeforeProjectedPoint);
	/* Compute algorithm step 3*/
		if	(candidateProjPoints.size() == 0) {
			// With no candidate, the report depends on whether any widened area held the point and
			// on where the first BEFORE projection lay.
			projectionReport = this.evaluateReportWithoutCandidateProjectedPoints(numberAnalyzedSegments, 
					segmIdBeforeProjectedPoint);
			result = new KProjectedPointData(projectionReport);
		} else {
	/* Compute algorithm step 4*/
			Collections.sort (candidateProjPoints);
			// The sort uses the candidates' own ordering. electCandidatePoint takes element 0 as
			// the leading candidate and findAmbiguousPointsOnDistance stops at the first later one
			// outside the ambiguity threshold, so that ordering must put nearer candidates first.
			TraceAccess.getInstance().debugInternal("Number of candidates projected points: " + candidateProjPoints.size());
			for (int index=0; index<candidateProjPoints.size(); index++) {
				TraceAccess.getInstance().debugInternal("Candidate projected point " + (index+1) + ": latitude = " + candidateProjPoints.get(index).getPoint().getLatitude() + " msec");
				TraceAccess.getInstance().debugInternal("Candidate projected point " + (index+1) + ": longitude = " + candidateProjPoints.get(index).getPoint().getLongitude() + " msec");
				TraceAccess.getInstance().debugInternal("Candidate projected point " + (index+1) + ": attribute = " + candidateProjPoints.get(index).getAttribute().toString());
				TraceAccess.getInstance().debugInternal("Candidate projected point " + (index+1) + ": segment ID = " + (candidateProjPoints.get(index).getIndexTrjPoint()+this.actualTimeIndex+1-candidateProjPoints.get(index).getNumberDiscontinuity()));
			}
			TraceAccess.getInstance().debugInternal("First candidate projected point: applicable distance = " + DataConverter.convMeterToNM(candidateProjPoints.get(0).getDistReferenceToProjPoint()) + " nm");
			TraceAccess.getInstance().debugInternal("If the first candidate projected point has as attribute TURNING_POINT it could become the projected point with attribute TURNING_POINT or BELONGING_TO_SEGMENT according to the turn points of the Applicable KTrajectory.");
			// The elected candidate may change attribute during the threshold checks, so the
			// returned data can carry BELONGING_TO_SEGMENT for a candidate listed here as
			// TURNING_POINT.
			result = this.electCandidatePoint(candidateProjPoints, ambiguityThreshold,
					circularThreshold, trajectory2DThreshold);
		}
		return result;
	}

	/**
	 * Time-constrained projection core. When no input point had an actual time it first settles
	 * two cases early: a reference time outside the widened trajectory span, and a point lying
	 * before the first segment at a time belonging only to that segment. Otherwise a selector
	 * chooses segments by time, or by time and level, and the untimed candidate and election steps
	 * run on those segments only.
	 */
	private KProjectedPointData computeProjectedPoint4DCore (KGeoPoint4D refPoint, 
			double ambiguityThreshold, double circularThreshold, double trajectory2DThreshold, 
			long timeThreshold, double altitudeThreshold)
			throws OutOfRangeException
	{	KProjectedPointData result = null;
		ArrayList<KCandidateProjPoint> candidateProjPoints = null;
		ArrayList<Integer> segmentIdentifiers = null, segmIdBeforeProjectedPoint = new ArrayList<Integer>();
		int numberAnalyzedSegments[] = new int[1];
		KProjectionReport projectionReport = null;
		KSegmentPositionData positionData = null;
		// trajectoryPoints.get(1) and trajectoryAreaData.get(0) are read here for every call, so
		// the trajectory needs at least two kept points.
		KTrajectoryPoint firstTrjPoint = this.trajectoryPoints.get(0), secondTrjPoint = this.trajectoryPoints.get(1);
		KGeoPoint2D firstPoint = (KGeoPoint2D)firstTrjPoint.getPoint2D(), 
				secondPoint = (KGeoPoint2D)secondTrjPoint.getPoint2D(),
				refPointPosition = (KGeoPoint2D)refPoint.getPoint2D();
		KGeodeticSegmentData segmentP0Q = null, segmentP1Q = null;
		KTrajectorySegmentsSelector trajectorySegmentsSelector = null;
		int trjSize = this.trajectoryPoints.size()-1 , TWO = 2;
		long refTime = refPoint.getTime(),
			firstTrjPointActualTime = this.trajectoryPoints.get(0).getActualTime(),
			firstTrjPointTime = this.trajectoryPoints.get(0).getTime(), 
			lastTrjPointTime = this.trajectoryPoints.get(trjSize).getTime();
		boolean conditionFirstTime = false, conditionSecondTime = false, toSkip = false;

	// Projected point algorithm's definition STEP 1
		if (firstTrjPointActualTime == NotAvailableValues.TIME_NOT_AVAILABLE) {/* case: total not over*/
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2143: Check if reference time" +
					"belongs to the trajectory time.");
			// The reference time must lie within the trajectory's estimated times widened by
			// timeThreshold on each side. Example: first time 1000, last 5000 and threshold 60
			// accept 940 to 5060; anything else returns NO_SEGMENT_SELECTED without running the
			// algorithm.
			if (refTime < firstTrjPointTime - timeThreshold || refTime > lastTrjPointTime + timeThreshold) {
				result = new KProjectedPointData(KProjectionReport.NO_SEGMENT_SELECTED);	
				toSkip = true;
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2141: Projected point algorithm is not invoked");
			} else {
	// Projected point algorithm's definition STEP 2
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2144: Check if reference pointis BEFORE of first trajectory segment and"
						+ "the reference time belongs only to the first trajectory segment");
				// When the time falls in the first segment's widened window, the point's position
				// relative to that segment is checked below.
				conditionFirstTime = KTrajectorySegment.isInTimeRange(refTime, timeThreshold, firstTrjPoint, secondTrjPoint); 
				if (conditionFirstTime){
					// trjSize is the index of the last point, so a value above 1 means a third
					// point exists; with only two points conditionSecondTime stays false.
					if (trjSize > 1) {
						KTrajectoryPoint thirdTrjPoint = this.trajectoryPoints.get(TWO);
						conditionSecondTime = KTrajectorySegment.isInTimeRange(refTime, timeThreshold, secondTrjPoint, thirdTrjPoint);
					}
					segmentP0Q = KSegment2D.computeBasicDataCore(firstPoint, refPointPosition);
					segmentP1Q = KSegment2D.computeBasicDataCore(secondPoint, refPointPosition);
					// Classifies the reference point as before, after or alongside the first
					// segment using both endpoint-to-point segments.
					positionData = KSegmentCommon.isPointBeforeAfter(firstPoint, secondPoint, 
							refPointPosition, this.trajectoryAreaData.get(0).getGeoSegment(), 
							segmentP0Q, segmentP1Q);

					// A point before the first segment at a time that cannot belong to the second
					// one has nothing to project onto, so NO_CANDIDATES is returned. If the time
					// also fits the second segment, the normal algorithm runs.
					if (positionData.getVerticalReport() == VerticalPositionSegmentEnum.BEFORE && !conditionSecondTime) {
						result = new KProjectedPointData(KProjectionReport.NO_CANDIDATES);
						toSkip = true;
					}
				}// end if
			}// end else
		}//end if
		// toSkip set means result already holds a report-only value from the early checks.
		if (!toSkip) 
		{
	// Projected point algorithm's definition STEP 3
			if (DataManager.isEqualTo(altitudeThreshold, NotAvailableValues.LEVEL_NOT_AVAILABLE, 0.0))
				trajectorySegmentsSelector = new KTrajectorySegmentsSelectorByTime();
			else
				trajectorySegmentsSelector = new KTrajectorySegmentsSelectorByTimeAndLevel();

			// A level threshold equal to LEVEL_NOT_AVAILABLE, as passed by the time-only overload,
			// chooses the time-only selector. The selector receives this trajectory and returns
			// pairs in the same (list index, gaps) layout that computeCandidateProjectedPoint
			// reads.
			segmentIdentifiers = trajectorySegmentsSelector.selectTrajectorySegments(timeThreshold, 
					altitudeThreshold, refPoint, this);
	// Projected point algorithm's definition STEP 4
			if (segmentIdentifiers.size() == 0) {
				// An empty selection is reported, not thrown.
				result = new KProjectedPointData(KProjectionReport.NO_SEGMENT_SELECTED);
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2141: NO_SEGMENT_SELECTED - No candidate projected point.");
			} else {
	/* Compute algorithm step 1*/
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0071: Detect candidate projected point.");
				// Only the selected segments are tried, so a point near a segment outside the time
				// or level window gives no candidate there.
				candidateProjPoints = this.computeCandidateProjectedPoint((KGeoPoint2D) refPoint.getPoint2D(), 
						circularThreshold, trajectory2DThreshold, numberAnalyzedSegments, 
						segmentIdentifiers, segmIdBeforeProjectedPoint);
	/* Compute algorithm step 2*/
				if	(candidateProjPoints.size() == 0) {
					projectionReport = this.evaluateReportWithoutCandidateProjectedPoints(numberAnalyzedSegments,
							segmIdBeforeProjectedPoint);
					result = new KProjectedPointData(projectionReport);
				} else {
	/* Compute algorithm step 3*/
					TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0072: Compute applicable distance.");
					Collections.sort(candidateProjPoints);
					TraceAccess.getInstance().debugInternal("Number of candidates projected points: " + candidateProjPoints.size());
					for (int index=0; index<candidateProjPoints.size(); index++) {
						TraceAccess.getInstance().debugInternal("Candidate projected point " + (index+1) + ": latitude = " + candidateProjPoints.get(index).getPoint().getLatitude() + " msec");
						TraceAccess.getInstance().debugInternal("Candidate projected point " + (index+1) + ": longitude = " + candidateProjPoints.get(index).getPoint().getLongitude() + " msec");
						TraceAccess.getInstance().debugInternal("Candidate projected point " + (index+1) + ": attribute = " + candidateProjPoints.get(index).getAttribute().toString());
						TraceAccess.getInstance().debugInternal("Candidate projected point " + (index+1) + ": segment ID = " + (candidateProjPoints.get(index).getIndexTrjPoint()+this.actualTimeIndex+1-candidateProjPoints.get(index).getNumberDiscontinuity()));
					}
					TraceAccess.getInstance().debugInternal("First candidate projected point: applicable distance = " + DataConverter.convMeterToNM(candidateProjPoints.get(0).getDistReferenceToProjPoint()) + " nm");
					TraceAccess.getInstance().debugInternal("If the first candidate projected point has as attribute TURNING_POINT it could become the projected point with attribute TURNING_POINT or BELONGING_TO_SEGMENT according to the turn points of the Applicable KTrajectory.");
	/* Compute algorithm step 4*/
					result = this.electCandidatePoint(candidateProjPoints, ambiguityThreshold,
							circularThreshold, trajectory2DThreshold);
				}
			}
		}
		return result;
	}
	
	/**
	 * Walks the (list index, gaps) pairs and, for each segment whose widened area contains the
	 * reference point, projects the point orthogonally and hands the outcome to one helper per
	 * projection position; each helper adds zero or one candidate. numberAnalyzedSegments[0]
	 * counts segments whose area held the point, and segmIdBeforeProjectedPoint collects those
	 * where the projection fell before the segment, both for
	 * evaluateReportWithoutCandidateProjectedPoints.
	 */
	private ArrayList<KCandidateProjPoint> computeCandidateProjectedPoint 
	(KGeoPoint2D refPoint, double circularThreshold, double trajectory2DThreshold, 
			int [] numberAnalyzedSegments, ArrayList<Integer> segmentIdentifiers,
			ArrayList<Integer>segmIdBeforeProjectedPoint) 
			throws OutOfRangeException 
	{	ArrayList<KCandidateProjPoint> result = new ArrayList<>();
		KBoundingArea area = null;
		KOrthogonalProjectionData orthProjData = null;
		KGeoPoint2D initialPointSegment = null, finalPointSegment = null;
		double [] distRefPointToProjPoint = new double[1], distInitPointToRefPoint = new double[1],
				distFinalPointToRefPoint = new double[1], distInitPointToProjPoint = new double[1];
		int indexSegmIdItem = 0, numberDiscontinuity = 0, index = 0, TWO = 2;
		boolean isInsideArea = false, condition = false;
		
	// Loop on the list of candidate segments
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2149: Compute candidate projected points on selected segment list.");
		// index moves on by two per pair at the end of each pass, and by two more when the AFTER
		// branch skips the following segment.
		while (index<segmentIdentifiers.size()) {
			indexSegmIdItem = segmentIdentifiers.get(index);
			numberDiscontinuity = segmentIdentifiers.get(index + 1);
			// indexSegmIdItem is the start point of the pair, so indexSegmIdItem + 1 always exists
			// because gap pairs and the last point never start an entry.
			initialPointSegment = (KGeoPoint2D)this.trajectoryPoints.get(indexSegmIdItem).getPoint2D();
			finalPointSegment = (KGeoPoint2D)this.trajectoryPoints.get(indexSegmIdItem + 1).getPoint2D();
	//Compute algorithm: step 1
			area = KTrajectory.computeProjectedPointArea(circularThreshold, 
					trajectory2DThreshold, this.trajectoryAreaData.get(indexSegmIdItem));
	//Compute algorithm: step 2
			isInsideArea = KBoundingArea.checkPointInsideSegmentArea(area, refPoint);
	//Compute algorithm: step 3
			if (isInsideArea) {
	//Compute algorithm: step 4
				numberAnalyzedSegments[0]++;
	//Compute algorithm: step 5
				orthProjData = KSegment2D.getOrthogonalProjectionTrj(initialPointSegment, finalPointSegment,
						this.trajectoryAreaData.get(indexSegmIdItem).getGeoSegment(), refPoint, 
						distRefPointToProjPoint, distInitPointToRefPoint, distFinalPointToRefPoint, 
						distInitPointToProjPoint);
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0067: Compute geodetic orthogonal projection.");
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2153: Unique orthogonal projection for each segment.");
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2151: Compute geodetic orthogonal projection on all segments of the applicable trajectory.");
	//Compute algorithm: step 6
				switch (orthProjData.getOrthogonalProjectionPositionEnum()) {
				// A projection before the segment start may make the segment's first vertex a
				// candidate; the segment index is recorded in either case for the no-candidate
				// report.
				case BEFORE:
	//Compute algorithm: step 7
					this.beforeCandidateProjectedPoint(result, refPoint, indexSegmIdItem, numberDiscontinuity,
							distRefPointToProjPoint, distInitPointToRefPoint, distFinalPointToRefPoint,
							distInitPointToProjPoint);
					// Recorded even when the helper added nothing, which is what
					// evaluateReportWithoutCandidateProjectedPoints relies on.
					segmIdBeforeProjectedPoint.add(indexSegmIdItem);
					break;
				case AFTER:				
	//Compute algorithm: step 8
					condition =	this.afterCandidateProjectedPoint(result, refPoint, indexSegmIdItem, 
							numberDiscontinuity, distRefPointToProjPoint, distInitPointToRefPoint, distFinalPointToRefPoint,
							distInitPointToProjPoint);
					// A true return means the shared vertex is already a TURNING_POINT candidate
					// under the next segment. If that next segment is the following pair in the
					// list (start index + 1), it is skipped so it adds no candidates for the same
					// vertex. The size - TWO test keeps get(index + TWO) inside the list.
					if (condition && index != segmentIdentifiers.size() - TWO ) {
							if (segmentIdentifiers.get(index + TWO) == indexSegmIdItem + 1)
								index += TWO;
							condition = false; }
					break;
				// The projection lands exactly on the start vertex.
				case ON_FIRST_VERTEX:
	//Compute algorithm: step 9
					this.onFirstVertexCandidateProjectedPoint(result, indexSegmIdItem, numberDiscontinuity,
							distRefPointToProjPoint, distInitPointToRefPoint, distFinalPointToRefPoint,
							distInitPointToProjPoint);
					break;
				case ON_LAST_VERTEX:
	//Compute algorithm: step 10
					// Unlike the AFTER case, the next segment is still evaluated, since it may hold
					// a closer interior point.
					this.onLastVertexCandidateProjectedPoint(result, indexSegmIdItem, numberDiscontinuity,
							distRefPointToProjPoint, distInitPointToRefPoint, distFinalPointToRefPoint,
							distInitPointToProjPoint);
					break;
				// UNDEFINED falls through to BELONGING, so an undefined position is handled as a
				// point inside the segment.
				case UNDEFINED:
				case BELONGING:
	//Compute algorithm: step 11
					this.belongingCandidateProjectedPoint(result, orthProjData.getProjPoint(), 
							indexSegmIdItem, numberDiscontinuity, distRefPointToProjPoint, distInitPointToRefPoint,
							distFinalPointToRefPoint, distInitPointToProjPoint);			
				}//end switch
			}//end if (isInsideArea) 
			index+=TWO;
		}//end while
		TraceAccess.getInstance().debugInternal("The number of analyzed segments is " + numberAnalyzedSegments[0]);
		return result;
	}
	
	/**
	 * Decides whether a projection falling before segment indexSegmIdItem yields a candidate at
	 * that segment's first vertex. On the first kept segment it gives BEFORE_FIRST_SEGMENT when
	 * that vertex has an actual time and nothing was cut off, or TURNING_POINT when the list was
	 * cut, the vertex is a turn and no gap follows. On later segments the point is projected again
	 * onto the previous segment, and the shared vertex becomes a TURNING_POINT only if the point
	 * also lies after that segment.
	 */
	private void beforeCandidateProjectedPoint(ArrayList<KCandidateProjPoint> candidateProjPoints, 
			KGeoPoint2D refPoint, int indexSegmIdItem, int numberDiscontinuity, double [] distRefPointToProjPoint,
			double [] distInitPointToRefPoint, double [] distFinalPointToRefPoint,
			double [] distInitPointToProjPoint) 
					throws OutOfRangeException
	{	KOrthogonalProjectionData orthProjData = null;
		KGeoPoint2D initialPointSegment = null, finalPointSegment = null;
		KGeoPoint4D point = null;
		KCandidateProjPoint candidateProjectedPoint = null;
		KProjectedPointAttribute projectionAttribute = KProjectedPointAttribute.NO_ATTRIBUTE;
		VerticalPositionSegmentEnum segmentPosition = VerticalPositionSegmentEnum.UNDEFINED;
		
	// Compute algorithm step 1
		if (indexSegmIdItem == 0) {
			// condition of turn point is not verified
			if (this.trajectoryPoints.get(indexSegmIdItem).getActualTime() != 
					NotAvailableValues.TIME_NOT_AVAILABLE && this.actualTimeIndex == 0) {
	// Compute algorithm step 2
				point = new KGeoPoint4D((KGeoPoint3D) this.trajectoryPoints.get(indexSegmIdItem).getPoint3D(), 
						this.trajectoryPoints.get(indexSegmIdItem).getTime());
				// The candidate keeps the orthogonal distances just computed for this segment;
				// checkOnDistanceThreshold later judges it by the distance from the segment start.
				projectionAttribute = KProjectedPointAttribute.BEFORE_FIRST_SEGMENT;
	// Compute algorithm step 3
				candidateProjectedPoint = new KCandidateProjPoint(point, projectionAttribute,
						distRefPointToProjPoint[0], distInitPointToRefPoint[0],
						distFinalPointToRefPoint[0], distInitPointToProjPoint[0], indexSegmIdItem,
						numberDiscontinuity, 
						false); // if the point is a turning point, its previous point was overflown
				candidateProjPoints.add(candidateProjectedPoint);
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0021: BEFORE_SEGMENT - Candidate projected point.");
			} else if (this.actualTimeIndex != 0 && this.trajectoryPoints.get(indexSegmIdItem).getActualTime() != 
					NotAvailableValues.TIME_NOT_AVAILABLE && this.trajectoryPoints.get(indexSegmIdItem).isTurn() && 
					!this.trajectoryPoints.get(indexSegmIdItem).isBeforeDiscontinuity())
						{	
	// Compute algorithm step 4
							point = new KGeoPoint4D((KGeoPoint3D) 
									this.trajectoryPoints.get(indexSegmIdItem).getPoint3D(),
									this.trajectoryPoints.get(indexSegmIdItem).getTime());
							projectionAttribute = KProjectedPointAttribute.TURNING_POINT;
							// The orthogonal distance does not apply to a vertex, so the
							// applicable distance becomes the straight distance from the reference
							// point to the vertex.
							distRefPointToProjPoint[0] = KSegment2D.computeBasicDataCore(refPoint, 
									(KGeoPoint2D)point.getPoint2D()).getLengthMeter();
	// Compute algorithm step 5
							candidateProjectedPoint = new KCandidateProjPoint(point, projectionAttribute,
									distRefPointToProjPoint[0], distInitPointToRefPoint[0],
									distFinalPointToRefPoint[0], distInitPointToProjPoint[0],
									indexSegmIdItem, numberDiscontinuity,
									false); // if the point is a turning point, its previous point was overflown
							candidateProjPoints.add(candidateProjectedPoint);
							TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_3122: TURNING_POINT - Candidate projected point.");
			}//end else if
	// Compute algorithm step 6
		} else if (indexSegmIdItem != 0 && 
				!this.trajectoryPoints.get(indexSegmIdItem - 1).isBeforeDiscontinuity()) {
				initialPointSegment = (KGeoPoint2D)
						this.trajectoryPoints.get(indexSegmIdItem - 1).getPoint2D();
				finalPointSegment = (KGeoPoint2D)
						this.trajectoryPoints.get(indexSegmIdItem).getPoint2D();
				// Projecting again onto segment indexSegmIdItem - 1 overwrites the shared distance
				// arrays, so the candidate built below stores distances measured against that
				// previous segment.
				orthProjData = KSegment2D.getOrthogonalProjectionTrj(initialPointSegment,
						finalPointSegment, this.trajectoryAreaData.get(indexSegmIdItem - 1).getGeoSegment(),
						refPoint, distRefPointToProjPoint, distInitPointToRefPoint, distFinalPointToRefPoint, distInitPointToProjPoint);
				segmentPosition = orthProjData.getOrthogonalProjectionPositionEnum();
	// Compute algorithm step 7
				if (segmentPosition == VerticalPositionSegmentEnum.AFTER ||
						segmentPosition == VerticalPositionSegmentEnum.ON_LAST_VERTEX)
				{
	// Compute algorithm step 8 --> step 10
					point = new KGeoPoint4D((KGeoPoint3D)
							this.trajectoryPoints.get(indexSegmIdItem).getPoint3D(),
							this.trajectoryPoints.get(indexSegmIdItem).getTime());
					projectionAttribute = KProjectedPointAttribute.TURNING_POINT;
					// Same replacement of the orthogonal distance by the straight distance to the
					// vertex.
					distRefPointToProjPoint[0] = KSegment2D.computeBasicDataCore(refPoint, 
							(KGeoPoint2D)point.getPoint2D()).getLengthMeter();
	// Compute algorithm step 11
					candidateProjectedPoint = new KCandidateProjPoint(point, projectionAttribute, 
							distRefPointToProjPoint[0], distInitPointToRefPoint[0], 
							distFinalPointToRefPoint[0], distInitPointToProjPoint[0], 
							indexSegmIdItem, numberDiscontinuity, 
							false); // if the point is a turning point, its previous point was overflown
					candidateProjPoints.add(candidateProjectedPoint);
					TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2152: TURNING_POINT - Candidate projected point.");
				}//end if	
			}//end else if (indexSegmIdItem != 0)
	}//end beforeCandidateProjectedPoint
	
	/**
	 * Decides what a projection falling past the end of segment indexSegmIdItem yields, and
	 * returns true only when it added a TURNING_POINT attributed to the next segment, which lets
	 * the caller skip that segment. On the last segment, when the first kept point has an actual
	 * time, the last point becomes AFTER_LAST_SEGMENT. On other segments the end vertex becomes a
	 * TURNING_POINT when the point also lies before the next segment or, flagged as a
	 * discontinuity entry, when a gap follows that vertex.
	 */
	private boolean afterCandidateProjectedPoint(ArrayList<KCandidateProjPoint> candidateProjPoints, 
			KGeoPoint2D refPoint, int indexSegmIdItem, int numberDiscontinuity, double [] distRefPointToProjPoint,
			double [] distInitPointToRefPoint, double [] distFinalPointToRefPoint,
			double [] distInitPointToProjPoint) 
					throws OutOfRangeException {
		KOrthogonalProjectionData orthProjData = null;
		KGeoPoint2D initialPointSegment = null, finalPointSegment = null;
		KGeoPoint4D point = null;
		KCandidateProjPoint candidateProjectedPoint = null;
		KProjectedPointAttribute projectionAttribute = KProjectedPointAttribute.NO_ATTRIBUTE;
		VerticalPositionSegmentEnum segmentPosition = VerticalPositionSegmentEnum.UNDEFINED;
		boolean result = false;
		int sizeTrjPointList = this.trajectoryPoints.size() - 1, 
			CONST_2 = 2;

	// Compute algorithm step 1
		/* condition of AFTER segment*/
		boolean firstTrjPointOverflown = (this.trajectoryPoints.get(0).getActualTime() != NotAvailableValues.TIME_NOT_AVAILABLE && 
				this.actualTimeIndex == 0) || this.actualTimeIndex != 0 ? true  : false;
		// sizeTrjPointList is size - 1 here, so indexSegmIdItem == sizeTrjPointList - 1 is the
		// last pair. On the last pair with no actual time on the first kept point, neither branch
		// adds anything.
		if (firstTrjPointOverflown && indexSegmIdItem == sizeTrjPointList - 1) {
	// Compute algorithm step 2
			point = new KGeoPoint4D((KGeoPoint3D) this.trajectoryPoints.get(indexSegmIdItem + 1).getPoint3D(),
					this.trajectoryPoints.get(indexSegmIdItem + 1).getTime());
			projectionAttribute = KProjectedPointAttribute.AFTER_LAST_SEGMENT;
	// Compute algorithm step 3
			candidateProjectedPoint = new KCandidateProjPoint(point, projectionAttribute, 
					distRefPointToProjPoint[0], distInitPointToRefPoint[0],
					distFinalPointToRefPoint[0], distInitPointToProjPoint[0], 
					indexSegmIdItem, numberDiscontinuity, 
					false); // if the point is a turning point, its previous point was overflown
			candidateProjPoints.add(candidateProjectedPoint);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0022: AFTER_SEGMENT - Candidate projected point.");
	// Compute algorithm step 4
		} else
			if (indexSegmIdItem != sizeTrjPointList - 1) {
				// A gap starting at the end vertex leaves no next segment to project onto, so the
				// else branch handles that vertex directly.
				if (!this.trajectoryPoints.get(indexSegmIdItem + 1).isBeforeDiscontinuity()) { 
					initialPointSegment = (KGeoPoint2D) this.trajectoryPoints.get(indexSegmIdItem + 1).getPoint2D();
					// Index + 2 exists because index + 1 is not the last point on this branch.
					finalPointSegment = (KGeoPoint2D) this.trajectoryPoints.get(indexSegmIdItem + CONST_2).getPoint2D(); 
					orthProjData = KSegment2D.getOrthogonalProjectionTrj(initialPointSegment,					
							finalPointSegment, this.trajectoryAreaData.get(indexSegmIdItem + 1).getGeoSegment(), 
							refPoint, distRefPointToProjPoint, distInitPointToRefPoint, distFinalPointToRefPoint,
							distInitPointToProjPoint);
					segmentPosition = orthProjData.getOrthogonalProjectionPositionEnum();
	// Compute algorithm step 5
					if (segmentPosition == VerticalPositionSegmentEnum.BEFORE ||
							segmentPosition == VerticalPositionSegmentEnum.ON_FIRST_VERTEX)
					{
	// Compute algorithm step 7
						point = new KGeoPoint4D((KGeoPoint3D) 
								this.trajectoryPoints.get(indexSegmIdItem + 1).getPoint3D(),
								this.trajectoryPoints.get(indexSegmIdItem + 1).getTime());
						projectionAttribute = KProjectedPointAttribute.TURNING_POINT;
						distRefPointToProjPoint[0] = KSegment2D.computeBasicDataCore(refPoint, 
								(KGeoPoint2D)point.getPoint2D()).getLengthMeter();
	// Compute algorithm step 9
						candidateProjectedPoint = new KCandidateProjPoint(point, projectionAttribute, 
								distRefPointToProjPoint[0], distInitPointToRefPoint[0],
								distFinalPointToRefPoint[0], distInitPointToProjPoint[0],
								indexSegmIdItem + 1, numberDiscontinuity, 
								false); // if the point is a turning point, its previous point was overflown
						candidateProjPoints.add(candidateProjectedPoint);
						TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0020: TURNING_POINT - Candidate projected point.");
						// The TURNING_POINT is attributed to the next segment, so that segment
						// would add a duplicate for the same vertex if it were not skipped.
						result = true;
					}//end if (segmentPosition == VerticalPositionSegmentEnum.BEFORE || segmentPosition == VerticalPositionSegmentEnum.ON_FIRST_VERTEX)
	// Compute algorithm step 6
				} else {
					point = new KGeoPoint4D((KGeoPoint3D) 
							this.trajectoryPoints.get(indexSegmIdItem + 1).getPoint3D(),
							this.trajectoryPoints.get(indexSegmIdItem + 1).getTime());
					projectionAttribute = KProjectedPointAttribute.TURNING_POINT;	
					distRefPointToProjPoint[0] = KSegment2D.computeBasicDataCore(refPoint,
							(KGeoPoint2D)point.getPoint2D()).getLengthMeter(); 
					// This candidate stays attributed to the current segment because the following
					// pair is a gap with no public id; the true argument marks it as a
					// discontinuity entry.
					candidateProjectedPoint = new KCandidateProjPoint(point, projectionAttribute, 
							distRefPointToProjPoint[0], distInitPointToRefPoint[0], 
							distFinalPointToRefPoint[0], distInitPointToProjPoint[0],
							indexSegmIdItem, numberDiscontinuity, true); // the next point starts a discontinuity path
					candidateProjPoints.add(candidateProjectedPoint);
				}//end if (!this.trajectoryPoints.get(indexSegmIdItem + 1).isBeforeDiscontinuity())
			}//end if (indexSegmIdItem != sizeTrjPointList - 1)
		return result;
	}//end afterCandidateProjectedPoint
	
	/**
	 * Adds a candidate at the start vertex when the projection lands exactly on it: TURNING_POINT
	 * for any segment but the first kept one, and BELONGING_TO_SEGMENT for the first, which has no
	 * preceding segment. Nothing is added when the point before the segment start is a holding
	 * entry point with no actual time, unless the segment's end point starts a gap.
	 */
	private void onFirstVertexCandidateProjectedPoint(ArrayList<KCandidateProjPoint> candidateProjPoints, 
			int indexSegmIdItem, int numberDiscontinuity, double [] distRefPointToProjPoint,
			double [] distInitPointToRefPoint, double [] distFinalPointToRefPoint,
			double [] distInitPointToProjPoint) 
					throws OutOfRangeException {
		KGeoPoint4D point = null;
		KCandidateProjPoint candidateProjectedPoint = null;
		KTrajectoryPoint previousTrjPoint = null; 
		KProjectedPointAttribute projectionAttribute = KProjectedPointAttribute.NO_ATTRIBUTE;
		boolean segmLiesBeforeDiscontinuity = this.trajectoryPoints.get(indexSegmIdItem + 1).isBeforeDiscontinuity(), 
				isPreviousPoinAnHoldingEntryPointNotOverflown = false;
		
		// The first kept segment has no earlier point, so the holding-entry test stays false and
		// cannot suppress it.
		if (indexSegmIdItem != 0) {
			previousTrjPoint = this.trajectoryPoints.get(indexSegmIdItem - 1);
			isPreviousPoinAnHoldingEntryPointNotOverflown = previousTrjPoint.isHoldingEntryPoint() &&
					previousTrjPoint.getActualTime() == NotAvailableValues.TIME_NOT_AVAILABLE;   }
	// Compute algorithm step 1
		if (segmLiesBeforeDiscontinuity || !isPreviousPoinAnHoldingEntryPointNotOverflown) { 
	// Compute algorithm step 2
			if (indexSegmIdItem != 0) {
				// An inner start vertex is shared with the previous segment, hence TURNING_POINT.
				projectionAttribute = KProjectedPointAttribute.TURNING_POINT;
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0020: TURNING_POINT - Candidate projected point.");
	// Compute algorithm step 3
			} else {
				// On the first kept segment the start vertex is treated as lying on the segment.
				projectionAttribute = KProjectedPointAttribute.BELONGING_TO_SEGMENT;
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0019: BELONGING_TO_SEGMENT - Candidate projected point.");
			} 
	// Compute algorithm step 4
			point = new KGeoPoint4D((KGeoPoint3D)
					this.trajectoryPoints.get(indexSegmIdItem).getPoint3D(), 
					this.trajectoryPoints.get(indexSegmIdItem).getTime());
			candidateProjectedPoint = new KCandidateProjPoint(point, projectionAttribute, 
					distRefPointToProjPoint[0], distInitPointToRefPoint[0], 
					distFinalPointToRefPoint[0], distInitPointToProjPoint[0],
					indexSegmIdItem, numberDiscontinuity, 
					false);
			candidateProjPoints.add(candidateProjectedPoint);
		}
		
	}//end onFirstVertexCandidateProjectedPoint
	
	/**
	 * Adds a candidate at the end vertex when the projection lands exactly on it. On any segment
	 * but the last the vertex is a TURNING_POINT, attributed to the next segment unless a gap
	 * follows, in which case it stays on this segment and is flagged as a discontinuity entry; on
	 * the last segment it is BELONGING_TO_SEGMENT. The return value tells whether a TURNING_POINT
	 * was added.
	 */
	private boolean onLastVertexCandidateProjectedPoint(ArrayList<KCandidateProjPoint> candidateProjPoints, 
			int indexSegmIdItem, int numberDiscontinuity, double [] distRefPointToProjPoint,
			double [] distInitPointToRefPoint, double [] distFinalPointToRefPoint,
			double [] distInitPointToProjPoint) 
					throws OutOfRangeException {
		KGeoPoint4D point = null;
		KCandidateProjPoint candidateProjectedPoint = null;
		KProjectedPointAttribute projectionAttribute = KProjectedPointAttribute.NO_ATTRIBUTE;
		// sizeTrjPointList is size - 1, so the test below is true for every pair but the last.
		int sizeTrjPointList = this.trajectoryPoints.size()-1, indexSegmentID = indexSegmIdItem;
		boolean result = false;
	// Compute algorithm step 1
		if (indexSegmIdItem < sizeTrjPointList-1) {
	// Compute algorithm step 2
			point = new KGeoPoint4D((KGeoPoint3D)
					this.trajectoryPoints.get(indexSegmIdItem + 1).getPoint3D(),
					this.trajectoryPoints.get(indexSegmIdItem + 1).getTime());
			projectionAttribute = KProjectedPointAttribute.TURNING_POINT;
			// The attributed segment becomes index + 1, so the candidate's id and any state vector
			// computed later refer to the segment that starts at this vertex.
			if (!this.trajectoryPoints.get(indexSegmIdItem + 1).isBeforeDiscontinuity()) {
				indexSegmentID = indexSegmentID + 1; // segment identifier of next segment (next projected point)
				candidateProjectedPoint = new KCandidateProjPoint(point, projectionAttribute,
						distRefPointToProjPoint[0], distInitPointToRefPoint[0],
						distFinalPointToRefPoint[0], distInitPointToProjPoint[0],
						indexSegmentID, numberDiscontinuity,
						false);
			} else // The next segment point starts a discontinuity path
				candidateProjectedPoint = new KCandidateProjPoint(point, projectionAttribute, distRefPointToProjPoint[0],
						distInitPointToRefPoint[0],	distFinalPointToRefPoint[0],
						distInitPointToProjPoint[0], indexSegmentID,
						numberDiscontinuity, true); 
			candidateProjPoints.add(candidateProjectedPoint);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2152: TURNING_POINT - Candidate projected point.");
			result = true;
	// Compute algorithm step 3
		} else {
			point = new KGeoPoint4D((KGeoPoint3D)
					this.trajectoryPoints.get(indexSegmIdItem + 1).getPoint3D(), 
					this.trajectoryPoints.get(indexSegmIdItem + 1).getTime());
			// The last point ends the trajectory, so the candidate keeps this segment.
			projectionAttribute = KProjectedPointAttribute.BELONGING_TO_SEGMENT;
			candidateProjectedPoint = new KCandidateProjPoint(point, projectionAttribute, 
					distRefPointToProjPoint[0], distInitPointToRefPoint[0], distFinalPointToRefPoint[0], 
					distInitPointToProjPoint[0], indexSegmIdItem, numberDiscontinuity, 
					false);	candidateProjPoints.add(candidateProjectedPoint);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0019: BELONGING_TO_SEGMENT - Candidate projected point.");
		}//end else
		return result;
	}//end onLastVertexCandidateProjectedPoint
	
	/**
	 * Adds a BELONGING_TO_SEGMENT candidate at the orthogonal foot of the reference point, with
	 * time and level interpolated from the segment endpoints at distInitPointToProjPoint from the
	 * start. The holding-entry rule of onFirstVertexCandidateProjectedPoint can suppress it.
	 */
	private void belongingCandidateProjectedPoint(ArrayList<KCandidateProjPoint> candidateProjPoints, 
			KGeoPoint2D projectedPointPosition, int indexSegmIdItem, int numberDiscontinuity, double [] distRefPointToProjPoint,
			double [] distInitPointToRefPoint, double [] distFinalPointToRefPoint,
			double [] distInitPointToProjPoint) 
					throws OutOfRangeException {
		KGeoPoint4D point = null;
		KCandidateProjPoint candidateProjectedPoint = null;
		KTrajectoryPoint previousTrjPoint = null; 
		KProjectedPointAttribute projectionAttribute = KProjectedPointAttribute.NO_ATTRIBUTE;
		boolean segmLiesBeforeDiscontinuity = this.trajectoryPoints.get(indexSegmIdItem + 1).isBeforeDiscontinuity(), 
				isPreviousPoinAnHoldingEntryPointNotOverflown = false;
		
		if (indexSegmIdItem != 0) {
			previousTrjPoint = this.trajectoryPoints.get(indexSegmIdItem - 1);
			isPreviousPoinAnHoldingEntryPointNotOverflown = previousTrjPoint.isHoldingEntryPoint() &&
					previousTrjPoint.getActualTime() == NotAvailableValues.TIME_NOT_AVAILABLE;  }
	// Compute algorithm step 1
		if (segmLiesBeforeDiscontinuity || !isPreviousPoinAnHoldingEntryPointNotOverflown) {
	// Compute algorithm step 2
			point = KTrajectoryCommon.computeTimeAndLevelAtPoint(projectedPointPosition, distInitPointToProjPoint[0], 
					this.trajectoryPoints.get(indexSegmIdItem), 
					this.trajectoryPoints.get(indexSegmIdItem + 1), 
					this.trajectoryAreaData.get(indexSegmIdItem).getGeoSegment());
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0309: Computed estimated level and time.");
	// Compute algorithm step 3
			projectionAttribute = KProjectedPointAttribute.BELONGING_TO_SEGMENT;
			candidateProjectedPoint = new KCandidateProjPoint(point, projectionAttribute,
					distRefPointToProjPoint[0], distInitPointToRefPoint[0],
					distFinalPointToRefPoint[0], distInitPointToProjPoint[0],
					indexSegmIdItem, numberDiscontinuity, 
					false);	candidateProjPoints.add(candidateProjectedPoint);
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0019: BELONGING_TO_SEGMENT - Candidate projected point.");
		} // end if
	}//end belongingCandidateProjectedPoint
	
	/**
	 * Picks the projected point from the sorted candidates. If the leading candidate lies on a
	 * segment or at a turning point, all candidates within ambiguityThreshold of its distance
	 * compete and the one with the smallest point time wins. The winner is accepted outright as a
	 * discontinuity entry, or otherwise checked against the distance thresholds, and an accepted
	 * point gets speed, vertical rate and ground track from its segment.
	 */
	private KProjectedPointData electCandidatePoint(ArrayList<KCandidateProjPoint> candidateProjPoints,	
			double ambiguityThreshold, double circularThreshold, double trajectory2DThreshold) 
					throws OutOfRangeException {
		ArrayList<KCandidateProjPoint> ambiguousCandidateProjPoints = new ArrayList<>();
		KProjectedPointData result = null;
		KProjectionReport report = KProjectionReport.NO_CANDIDATES;
		KGeoPoint4D projectedPoint = null;
		// candidateProjPoints is never empty here, since both callers check its size first.
		KCandidateProjPoint objFirst = candidateProjPoints.get(0);
		KProjectedPointAttribute attributeFirst = objFirst.getAttribute();
		int relativeSegmentId = objFirst.getIndexTrjPoint();
		// Public id of the candidate's segment. Example: list index 2, actualTimeIndex 3 and one
		// gap before give 2+3+1-1 = 5.
		int absoluteSegmentId = relativeSegmentId + this.actualTimeIndex + 1 - objFirst.getNumberDiscontinuity();
		double distRefPointToProjPoint [] = new double[1]; 
		double [] projPointSpeed = new double[1], projPointVerticalRate = new double[1],
				projPointGroundTrack = new double[1]; 
		KTrajectoryPoint initialPointSegment = null, finalPointSegment = null;
		KGeodeticSegmentData segmentData = null;		
		// Initial settings
		initialPointSegment = this.trajectoryPoints.get(relativeSegmentId);
		finalPointSegment = this.trajectoryPoints.get(relativeSegmentId + 1);
		segmentData = this.trajectoryAreaData.get(relativeSegmentId).getGeoSegment();
		// Compute candidates algorithm step 1
		if (attributeFirst == KProjectedPointAttribute.// condition of Ambiguous Point: equal distances
				BELONGING_TO_SEGMENT || attributeFirst == KProjectedPointAttribute.TURNING_POINT) 
		{	
			// BEFORE_FIRST_SEGMENT and AFTER_LAST_SEGMENT candidates are never weighed against
			// others.
			ambiguousCandidateProjPoints = this.findAmbiguousPointsOnDistance(candidateProjPoints, ambiguityThreshold); 
			// Select point with smaller ETO
			// Compute algorithm step 2
			if (ambiguousCandidateProjPoints.size() > 1) // if the list contains more than one point
			{
				for	(int index=0; index<ambiguousCandidateProjPoints.size(); index++) 
					TraceAccess.getInstance().debugInternal("Ambiguous candidate projected point " + (index+1) + ": ETO = " + ambiguousCandidateProjPoints.get(index).getPoint().getTime() + " evt");
		// Compute algorithm step 3
				KCandidateProjPointComparatorByTime comparatorByEto = new KCandidateProjPointComparatorByTime ();
				// Among candidates at practically the same distance, the one reached earliest
				// along the trajectory is chosen, and the segment data is then reloaded for it.
				objFirst = Collections.min(ambiguousCandidateProjPoints, comparatorByEto);  
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0024: The candidate projected point having the minimum ETO has been determined.");
				relativeSegmentId = objFirst.getIndexTrjPoint();
				absoluteSegmentId = relativeSegmentId + this.actualTimeIndex + 1 - objFirst.getNumberDiscontinuity();
				initialPointSegment = this.trajectoryPoints.get(relativeSegmentId);
				finalPointSegment = this.trajectoryPoints.get(relativeSegmentId + 1);
				segmentData = this.trajectoryAreaData.get(relativeSegmentId).getGeoSegment();
	 	}	}//end if - ambiguous point
		// Compute algorithm step 4
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0025: Projected point can be determined."); 		
		// A discontinuity entry skips the threshold checks and keeps the candidate's own distance.
		if (objFirst.isDiscontinuityEntryPoint()) {
			report = KProjectionReport.PROJECTED_POINT_OK;
			distRefPointToProjPoint[0] = objFirst.getDistReferenceToProjPoint();
		} else // Checking the distance with respect to the thresholds.
			// Compute algorithm step 5
			report = this.checkOnDistanceThreshold(objFirst, circularThreshold,
					trajectory2DThreshold, distRefPointToProjPoint);
		// Anything other than PROJECTED_POINT_OK is returned as a report with no point.
		if (report == KProjectionReport.PROJECTED_POINT_OK) {
			projectedPoint = objFirst.getPoint();
			TraceAccess.getInstance().debugInternal("Projected point ETO = " + projectedPoint.getTime() + " evt");
		// Compute algorithm step 6
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2262: Compute speed and vertical rate" +
					"at the projected point.");
			KTrajectoryCommon.computeStateVectorAtPoint(projectedPoint, initialPointSegment, 
					finalPointSegment, segmentData, 
					projPointSpeed, projPointVerticalRate, 
					projPointGroundTrack);
		// Compute algorithm step 7
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2150: The distance between the projected" +
					"point and the reference point is computed in the orthogonal projection algorithm .");
			// checkOnDistanceThreshold may have turned the attribute from TURNING_POINT into
			// BELONGING_TO_SEGMENT, so it is read from objFirst only after that call.
			result = new KProjectedPointData(projectedPoint, projPointGroundTrack[0], 
					distRefPointToProjPoint[0], objFirst.getAttribute(), absoluteSegmentId,
					report, projPointSpeed[0], projPointVerticalRate[0]); 
		}
		else  	// Error case --> there aren't candidates
			result = new KProjectedPointData(report); 
		// Check on turn points and discontinuity paths
		if (absoluteSegmentId == this.trajectoryPoints.size()-1 - objFirst.getNumberDiscontinuity() )
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0076: Projected point inherits segment identifier.");
			else { 
			// These trace lines only record which identifier rule applied; the result is already
			// fixed.
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0075: Projected point inherits segment identifier.");
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0074: Projected point inherits segment identifier."); }
		return result;
	}//end electCandidatePoint
	
	/**
	 * Tests whether a 2D point lies on the trajectory, reporting through output parameters.
	 * distRefPoint[0] receives a distance from a segment start to the point each time an unwidened
	 * segment area holds it, segmIDTrjPoint[0] the public id of the first match, and
	 * segmentIdentifiers one (list index, gaps) pair per match collected. A second match ends the
	 * walk unless ambiguitySegments is true, when all matches are collected; either way more than
	 * one match returns AMBIGUITY with id and distance set to not-available.
	 */
	private KEvaluationPointReport checkPointBelongToTrajectory
	(KGeoPoint2D refPoint, double [] distRefPoint, int[] segmIDTrjPoint,
	 ArrayList<Integer> segmentIdentifiers, boolean ambiguitySegments)
			throws OutOfRangeException
	{	KEvaluationPointReport result = KEvaluationPointReport.INVALID_POINT;
		KGeoPoint2D initialPoint = null, finalPoint = null;
		KGeodeticSegmentData segmentData = null, segmentInitialRef = null, 
				segmentFinalRef = null;
		KSegmentPositionData segPosData = null;
		SegmentPositionEnum pointPos = SegmentPositionEnum.UNDEFINED;
		boolean isfound = false;
		// LENGTH is the number of pairs, so the loop visits each pair's start index once.
		int counter = 0, countDiscontinuity = 0, 
				LENGTH = this.trajectoryPoints.size() - 1;
		
	// Compute algorithm step 1	
		for (int index=0; index<LENGTH; index++) {
			// Gap pairs are skipped but counted, so public ids can be computed for later segments.
			if (!this.trajectoryPoints.get(index).isBeforeDiscontinuity()) {
				segmentData = this.trajectoryAreaData.get(index).getGeoSegment();
				initialPoint = (KGeoPoint2D) this.trajectoryPoints.get(index).getPoint2D();
				finalPoint = (KGeoPoint2D) this.trajectoryPoints.get(index+1).getPoint2D();
				// The plain segment area is used here, not the widened projection area, so only
				// points on or very near the segment pass.
				isfound = KBoundingArea.checkPointInsideSegmentArea(this.trajectoryAreaData.get(index), refPoint); 
				if	(isfound) {
					segmentInitialRef = KSegment2D.computeBasicDataCore(initialPoint, refPoint);
					distRefPoint[0] = segmentInitialRef.getLengthMeter();
					segmentFinalRef = KSegment2D.computeBasicDataCore(finalPoint, refPoint);
		// Compute algorithm step 2
					segPosData = KSegmentCommon.getPointPositions(initialPoint, finalPoint, 
							refPoint, segmentData, segmentInitialRef, segmentFinalRef);
					// Rejecting ON_LAST_VERTEX on inner segments means a point on a shared vertex
					// matches once, through the next segment's ON_FIRST_VERTEX, instead of being
					// reported as an ambiguity.
					pointPos = segPosData.getAlongCases();
		// ON_LAST_VERTEX is accepted only on the last segment or before a discontinuity
					if	(index != LENGTH - 1 && !this.trajectoryPoints.get(index + 1).isBeforeDiscontinuity())
						isfound = pointPos == SegmentPositionEnum.BELONGING || pointPos == SegmentPositionEnum.ON_FIRST_VERTEX;
					else 
						isfound = pointPos == SegmentPositionEnum.BELONGING || pointPos == SegmentPositionEnum.ON_FIRST_VERTEX ||  
						pointPos == SegmentPositionEnum.ON_LAST_VERTEX;
					if	(isfound) {	
		// Compute algorithm step 3
						counter++;
						// counter counts accepted matches; the first fixes the id, later ones make
						// the point ambiguous.
						if (counter > 1) // Ambiguity check
						{
							// Without collection the walk stops at the second match, so
							// segmentIdentifiers then holds only the first pair.
							if (!ambiguitySegments) {
								TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0033, COMW_FUNC_SRS_3004: AMBIGUITY - Step 2");
								TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0035: AMBIGUITY - Step 2");
								result = KEvaluationPointReport.AMBIGUITY;
								segmIDTrjPoint[0] = NotAvailableValues.NO_ASSOCIATED_SEGMENT_ID;
								TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2210: AMBIGUITY - Point belongs to more than one segment.");
								break;
							} else {
								// With collection every further match is appended, giving the pair
								// list getPlannedBehaviour and resolveAmbiguityOnSegments walk.
								segmentIdentifiers.add(index);
								segmentIdentifiers.add(countDiscontinuity);
							}
						} else // VALID_POINT
						{	segmIDTrjPoint[0] = this.actualTimeIndex + index + 1 - countDiscontinuity;
							// Example: actualTimeIndex 0 and list index 3 with one gap before give
							// id 0+3+1-1 = 3. The pair added below is what callers read as
							// segmentIdentifiers.get(0) and get(1).
							result = KEvaluationPointReport.VALID_POINT;
							segmentIdentifiers.add(index);
							segmentIdentifiers.add(countDiscontinuity);
							TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0033, COMW_FUNC_SRS_3004: Step 3.");
							TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0035: Step 3.");	}
					}//end if	(isfound)
				}//end if	(isfound)	
			} else
			{	countDiscontinuity++;	}
		}//end for
		// Repeats the AMBIGUITY settings for the collecting mode, which does not break out of the
		// loop, and also clears the distance, which the breaking path leaves as set.
		if	(counter > 1)
			{	result = KEvaluationPointReport.AMBIGUITY;
				segmIDTrjPoint[0] = NotAvailableValues.NO_ASSOCIATED_SEGMENT_ID;
				distRefPoint[0] = NotAvailableValues.DISTANCE_NOT_AVAILABLE;
				}
		return result;
		}
		
	/**
	 * Collects the leading candidate plus the following ones whose distance differs from its
	 * distance by strictly less than ambiguityThreshold, stopping at the first candidate that
	 * fails or is neither BELONGING_TO_SEGMENT nor TURNING_POINT. Example: distances 100, 130 and
	 * 400 m with a 50 m threshold keep the first two.
	 */
	private ArrayList<KCandidateProjPoint> findAmbiguousPointsOnDistance
	(ArrayList<KCandidateProjPoint> candidateProjPoints,	double ambiguityThreshold)
	{
		ArrayList<KCandidateProjPoint> result = new ArrayList<>();
		KCandidateProjPoint objFirst = candidateProjPoints.get(0), obj = null;
		KProjectedPointAttribute objAttribute = KProjectedPointAttribute.NO_ATTRIBUTE;
		double minimumDistance = 0.0;
		boolean found = true;
		
		// The leading candidate is always included, so the result has at least one element.
		result.add(objFirst);
		int index=1;
		while (index < candidateProjPoints.size() && found) {
			obj = candidateProjPoints.get(index);
			objAttribute = obj.getAttribute();
			if (objAttribute == KProjectedPointAttribute.BELONGING_TO_SEGMENT ||
					objAttribute == KProjectedPointAttribute.TURNING_POINT) {
				minimumDistance = Math.abs(obj.getDistReferenceToProjPoint() - 
						objFirst.getDistReferenceToProjPoint());
				// Zero tolerance: a difference equal to the threshold ends the run.
				if	(DataManager.isLessThan(minimumDistance, ambiguityThreshold, 0.0))
					result.add(obj);
				else 
					found = false;
			}
			else 
				found = false;
			index++;
		}
		return result;
	}

	/**
	 * Applies the distance thresholds to the elected candidate by attribute, writes the accepted
	 * distance into distRefPointToProjPoint[0], and may relabel a TURNING_POINT candidate as
	 * BELONGING_TO_SEGMENT. Attributes not handled in the switch keep the NO_CANDIDATES default.
	 */
	private KProjectionReport checkOnDistanceThreshold(KCandidateProjPoint firstCandidate, 
			double circularThreshold, double trajectory2DThreshold,
			double [] distRefPointToProjPoint) 
	{
		KProjectionReport result = KProjectionReport.NO_CANDIDATES;
		KProjectedPointAttribute attribute = firstCandidate.getAttribute();
		double applicableDistance = firstCandidate.getDistReferenceToProjPoint();
		double distInitialToRefPoint = firstCandidate.getDistInitialToRefPoint();
		double distFinalToRefPoint = firstCandidate.getDistFinalToRefPoint();
		
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0025: Elect projected point among all candidates.");
		
		switch (attribute)
		{ 
		case BEFORE_FIRST_SEGMENT:
			// A point before the first segment is judged by its distance to the segment start
			// against the circular threshold. Example: circular 5000 m and a point 4000 m from the
			// start gives PROJECTED_POINT_OK with 4000 m as the applicable distance.
			if (DataManager.isLessThan(distInitialToRefPoint, circularThreshold, 0.0))
			{	
				result = KProjectionReport.PROJECTED_POINT_OK; 
				distRefPointToProjPoint[0] = distInitialToRefPoint;
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0026: PROJECTED_POINT_OK - Projected point BEFORE_FIRST_SEGMENT.");
			}
			else 
			{	result = KProjectionReport.INVALID_FIRST; 
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0027: INVALID_FIRST - Projected point BEFORE_FIRST_SEGMENT.");
			}
			break;
		case AFTER_LAST_SEGMENT:
			// Mirror of the case above, using the distance to the segment end.
			if (DataManager.isLessThan(distFinalToRefPoint, circularThreshold, 0.0))
			{	
				result = KProjectionReport.PROJECTED_POINT_OK;
				distRefPointToProjPoint[0] = distFinalToRefPoint;
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0028: PROJECTED_POINT_OK - Projected point AFTER_LAST_SEGMENT.");
			}
			else 
			{	result = KProjectionReport.INVALID_LAST;
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0029: INVALID_LAST - Projected point AFTER_LAST_SEGMENT.");
				}
			break;
		case BELONGING_TO_SEGMENT: // Ambiguity case --> Threshold check
			// && binds tighter than ||, so the test reads: start vertex is a turn and within the
			// circular threshold, or end vertex is a turn and within it. Either grants acceptance
			// at the candidate's own distance; otherwise that distance must be below
			// trajectory2DThreshold.
			if (this.trajectoryPoints.get(firstCandidate.getIndexTrjPoint()).isTurn() && 
					DataManager.isLessThan(distInitialToRefPoint, circularThreshold, 0.0) ||
					this.trajectoryPoints.get(firstCandidate.getIndexTrjPoint()+1).isTurn() && 
					DataManager.isLessThan(distFinalToRefPoint, circularThreshold, 0.0))
			{	
				result = KProjectionReport.PROJECTED_POINT_OK;
				distRefPointToProjPoint[0] = firstCandidate.getDistReferenceToProjPoint();
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0078: PROJECTED_POINT_OK - Projected point BELONGING_TO_SEGMENT."); 
			}
			else 
				if (DataManager.isLessThan(applicableDistance, trajectory2DThreshold, 0.0))
				{	
					result = KProjectionReport.PROJECTED_POINT_OK;
					distRefPointToProjPoint[0] = firstCandidate.getDistReferenceToProjPoint();
					TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0079: PROJECTED_POINT_OK - Projected point BELONGING_TO_SEGMENT.");
				}
				else 
					{
					result = KProjectionReport.INVALID_DISTANCE;
					TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0080: INVALID_DISTANCE - Projected point BELONGING_TO_SEGMENT.");
					}
				break;
		case NO_ATTRIBUTE: 
		case TURNING_POINT: // Ambiguity case --> Threshold check 
			// NO_ATTRIBUTE falls through to this case. A turn vertex is accepted when the distance
			// is below either threshold. Example: circular 5000 and trajectory 2000 with a
			// candidate 3000 m away pass at a turn vertex but give INVALID_DISTANCE at a non-turn
			// vertex; at 1500 m a non-turn vertex passes and is relabelled.
			if (this.trajectoryPoints.get(firstCandidate.getIndexTrjPoint()).isTurn() && 
					(DataManager.isLessThan(applicableDistance, circularThreshold, 0.0) ||
					DataManager.isLessThan(applicableDistance, trajectory2DThreshold, 0.0)))
			{	
				result = KProjectionReport.PROJECTED_POINT_OK;
				distRefPointToProjPoint[0] = applicableDistance;
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0030: PROJECTED_POINT_OK - Projected point TURNING_POINT.");
			}
			else 
			{
				// A non-turn vertex is judged like a point on a segment.
				if (DataManager.isLessThan(applicableDistance, trajectory2DThreshold, 0.0)) {  
					TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0020: BELONGING_TO_SEGMENT - Candidate projected point.");
					TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2152: BELONGING_TO_SEGMENT - Candidate projected point.");
					result = KProjectionReport.PROJECTED_POINT_OK;
					distRefPointToProjPoint[0] = applicableDistance;
					// Changes the candidate object itself, which electCandidatePoint reads
					// afterwards.
					firstCandidate.setAttribute(KProjectedPointAttribute.BELONGING_TO_SEGMENT); 
					TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0079: PROJECTED_POINT_OK - Projected point BELONGING_TO_SEGMENT.");
				}
				else
				{
					result = KProjectionReport.INVALID_DISTANCE;
					TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0077: INVALID_DISTANCE - Projected point TURNING_POINT.");
				}
			}
			break;
			default:
			}
		return result;
	}
	
	/**
	 * Unconstrained projection: a KRoute built from this trajectory returns the route point
	 * nearest the reference point together with its attribute. Points before the first or after
	 * the last segment give NO_CANDIDATES, keeping the attribute always for AFTER_LAST_SEGMENT and
	 * for BEFORE_FIRST_SEGMENT only when actualTimeIndex is 0. Any other attribute gives
	 * PROJECTED_POINT_OK with time and level taken from the trajectory.
	 */
	private KProjectedPointNoConstrainedData computeProjectedPointNoConstrainedCore(KGeoPoint2D refPoint)
		throws OutOfRangeException
	{	KProjectedPointNoConstrainedData result = null;
		KCandidateProjPoint2D pointNearRoute = null;
		KRoute route = null;
		KGeoPoint4D point = null;
		KProjectionNoConstrainedReport report = KProjectionNoConstrainedReport.NO_CANDIDATES;
		KProjectedPointAttribute projectionAttribute = KProjectedPointAttribute.NO_ATTRIBUTE;
		double distInitPointToProjPoint = 0.0, offsetAngle[] = {ConstantValues.CIRCLE_QUARTER_RAD};
		int totalNumberProcessedSegments[] = new int[1], segmentIdentifier = NotAvailableValues.NO_ASSOCIATED_SEGMENT_ID, 
				indexTrjPoint = 0;
		// Compute algorithm step 1
		route = new KRoute(this);
		// totalNumberProcessedSegments is filled by the route but not read here.
		pointNearRoute = route.computePointNearestRefPoint(refPoint, offsetAngle, totalNumberProcessedSegments);
		// A null nearest point means the route found no candidate at all.
		if	(pointNearRoute == null)
		{	report = KProjectionNoConstrainedReport.NO_CANDIDATES;
			result = new KProjectedPointNoConstrainedData(report);
		} else // Initial settings 
		{	segmentIdentifier = pointNearRoute.getIndexRoutePoint() + this.actualTimeIndex + 1
								- pointNearRoute.getNumberDiscontinuity();
			// The route index is a list index into trajectoryPoints, so the usual formula gives
			// the public id.
			projectionAttribute = pointNearRoute.getAttribute();
			indexTrjPoint = pointNearRoute.getIndexRoutePoint();
		// Compute algorithm step 2
			if	(projectionAttribute == KProjectedPointAttribute.BEFORE_FIRST_SEGMENT)
			{	report = KProjectionNoConstrainedReport.NO_CANDIDATES;
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0305: NO_CANDIDATES - Projected point cannot be determined.");
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2131: BEFORE_FIRST_SEGMENT - Projected" +
						"point discarded.");
				// With actualTimeIndex 0 the attribute is kept in the result; otherwise only the
				// report is returned.
				if (actualTimeIndex == 0)
				{
					result = new KProjectedPointNoConstrainedData(projectionAttribute, report);
					TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2133: BEFORE_FIRST_SEGMENT - Projected" +
							"point attribute.");
				}
				else
				{
					result = new KProjectedPointNoConstrainedData(report);
				}
			} else 
			if (projectionAttribute == KProjectedPointAttribute.AFTER_LAST_SEGMENT)
			{	report = KProjectionNoConstrainedReport.NO_CANDIDATES;
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0305: NO_CANDIDATES - Projected point cannot be determined.");
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2130: AFTER_LAST_SEGMENT - Projected" +
						"point discarded.");
				result = new KProjectedPointNoConstrainedData(projectionAttribute, report);
				TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2134: AFTER_LAST_SEGMENT - Projected" +
						"point attribute.");
			} else
			{
		// Compute algorithm step 3
				if	(projectionAttribute == KProjectedPointAttribute.TURNING_POINT)
				{
					report = KProjectionNoConstrainedReport.PROJECTED_POINT_OK;
					// A TURNING_POINT takes the level and time of the trajectory point at the
					// route index rather than interpolated values, and is relabelled
					// BELONGING_TO_SEGMENT below when that point is not a turn.
					point = new KGeoPoint4D(pointNearRoute.getPoint(),
							((KGeoPoint3D)this.trajectoryPoints.get(indexTrjPoint).getPoint3D()).getLevelMeter(), 
							this.trajectoryPoints.get(indexTrjPoint).getTime());
					// Check on segment position of candidate projected point
					// If the point has as attribute TURNING_POINT, and it is not a turn point, its
					// attribute becomes BELONGING_TO_SEGMENT						
					if	(!this.trajectoryPoints.get(pointNearRoute.getIndexRoutePoint()).isTurn())
					{
						projectionAttribute = KProjectedPointAttribute.BELONGING_TO_SEGMENT;
						TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0306: BELONGING_TO_SEGMENT- Projected point.");
					} else 
						TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2132: TURNING_POINT- Projected point.");
					result = new KProjectedPointNoConstrainedData (point, projectionAttribute, segmentIdentifier,
							report, pointNearRoute.getDistReferenceToProjPoint());
		// Compute algorithm step 4
				} else	
				{
					report = KProjectionNoConstrainedReport.PROJECTED_POINT_OK;
					// Distance from the segment start to the route point, used to interpolate time
					// and level along the segment.
					distInitPointToProjPoint = 	KSegment2D.computeBasicDataCore 
							((KGeoPoint2D)this.trajectoryPoints.get(indexTrjPoint).getPoint2D(), 
									pointNearRoute.getPoint()).getLengthMeter();
		// Compute algorithm step 5
					point = KTrajectoryCommon.computeTimeAndLevelAtPoint 
							(pointNearRoute.getPoint(), distInitPointToProjPoint, 
									this.trajectoryPoints.get(indexTrjPoint), 
									this.trajectoryPoints.get(indexTrjPoint+1), 
									this.trajectoryAreaData.get(indexTrjPoint).getGeoSegment());
					TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0308: Computed estimated time and level.");
					result = new KProjectedPointNoConstrainedData (point,
							projectionAttribute, segmentIdentifier, report,
							pointNearRoute.getDistReferenceToProjPoint());
		// Compute algorithm step 6
					TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0306: BELONGING_TO_SEGMENT - Projected point.");
				}//end else
			}//end else
		}//end else
		return result;
	}
	
	/**
	 * Forward-only 2D core. Collection is off, so an ambiguous reference point ends with a report,
	 * and segmentIdentifiers.get(1) is the gap count of the single match on the VALID path.
	 */
	private KPointAtDistanceAlongTrjData getPointAtDistanceAlongTrajectoryCore
	(KGeoPoint2D refPoint, double distance) 
			throws OutOfRangeException {
		KPointAtDistanceAlongTrjData result = null;
		KEvaluationPointReport resultEval = KEvaluationPointReport.INVALID_POINT;
		ArrayList<Integer> segmentIdentifiers = new ArrayList<Integer>();
		double [] distRefPoint = new double [1];
		int [] segmentId = new int [1];
		boolean ambiguitySegments = false;
		
		// Compute algorithm step 1
		segmentId[0] = NotAvailableValues.NO_ASSOCIATED_SEGMENT_ID;
		// segmentId[0] starts as NO_ASSOCIATED_SEGMENT_ID and is set only by a unique match.
		resultEval = this.checkPointBelongToTrajectory(refPoint, 
				distRefPoint, segmentId, segmentIdentifiers, ambiguitySegments);
		switch (resultEval) {
		case VALID_POINT:
			// Compute algorithm step 2
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0254: VALID_POINT - Point belongs to only one segment.");
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0255: Compute algorithm is called.");
			// Compute algorithm step 3
			result = this.computeTrjPointAtDistance(refPoint, 
					distance, distRefPoint[0], segmentId[0], KDirectionMode.ON_FORWARD, 
					segmentIdentifiers.get(1));
			break;
		case AMBIGUITY:
			result = new KPointAtDistanceAlongTrjData(resultEval);
			break;
		case INVALID_POINT:
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0254: Point doesn't belongs to trajectory segment.");
			TraceAccess.getInstance().warning("Reference point doesn't belong to applicable trajectory.");
			throw new OutOfRangeException ("Reference point doesn't belong to applicable trajectory."); 
		}//end switch
		return result;
	}
	
	/**
	 * Like the 2D core, except that an ambiguous point is settled with resolveAmbiguityOnSegments,
	 * which returns a public id and the gaps before it; the segment start is then recovered from
	 * those two values.
	 */
	private KPointAtDistanceAlongTrjData getPointAtDistanceAlongTrajectoryCore
	(KGeoPoint4D refPoint, double distance)
	throws OutOfRangeException
	{	KPointAtDistanceAlongTrjData result = null;
		KGeodeticSegmentData segmentInitialRef = null;
		KGeoPoint2D initialPointSegment = null;
		KEvaluationPointReport resultEval = KEvaluationPointReport.INVALID_POINT;
		ArrayList<Integer> segmentIdentifiers = new ArrayList<Integer>();
		double [] distRefPoint = new double [1];
		int [] segmentId = new int [1], countDiscontinuity = new int [1];
		// Collection on, so every matching segment reaches resolveAmbiguityOnSegments;
		// countDiscontinuity is its one-element output.
		boolean ambiguitySegments = true;
		
	// Compute algorithm step 1
		segmentId[0] = NotAvailableValues.NO_ASSOCIATED_SEGMENT_ID;
		resultEval = this.checkPointBelongToTrajectory((KGeoPoint2D)refPoint.getPoint2D(), distRefPoint,
				segmentId, segmentIdentifiers, ambiguitySegments);
		switch (resultEval)
		{	
	// Compute algorithm step 2
		case VALID_POINT:
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0254: VALID_POINT - Point belongs to only one segment.");
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0255: Compute algorithm is called.");
	// Compute algorithm step 3
			result = this.computeTrjPointAtDistance((KGeoPoint2D) refPoint.getPoint2D(), 
					distance, distRefPoint[0], segmentId[0], KDirectionMode.ON_FORWARD, 
					segmentIdentifiers.get(1));
	// Compute algorithm step 4
			break;
		case AMBIGUITY:
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0254: Check on reference point time to resolve" +
					"the ambiguity cases.");
			// The reference time decides which of the matching segments the point is taken to lie
			// on.
			segmentId[0] = resolveAmbiguityOnSegments(segmentIdentifiers, refPoint.getTime(),
					countDiscontinuity);
	// Compute algorithm step 5
			// On AMBIGUITY, checkPointBelongToTrajectory leaves distRefPoint at -2E09, so the
			// distance from the start of the chosen segment is computed again here.
			initialPointSegment = (KGeoPoint2D)
					this.trajectoryPoints.get(segmentId[0] - this.actualTimeIndex - 1 + countDiscontinuity[0]).getPoint2D();
			segmentInitialRef = KSegment2D.computeBasicDataCore(initialPointSegment, (KGeoPoint2D)refPoint.getPoint2D());
			distRefPoint[0] = segmentInitialRef.getLengthMeter();
	// Compute algorithm
			result = this.computeTrjPointAtDistance((KGeoPoint2D)refPoint.getPoint2D(), 
					distance, distRefPoint[0], segmentId[0], KDirectionMode.ON_FORWARD, 
					countDiscontinuity[0]);
			break;
	// Case of invalid point --> the point doesn't belong to the applicable trajectory
		case INVALID_POINT:
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0254: Point doesn't belongs to trajectory segment.");
			TraceAccess.getInstance().warning("Reference point doesn't belong to applicable trajectory.");
			throw new OutOfRangeException ("Reference point doesn't belong to applicable trajectory."); 
		}//end switch
		return result;
	}

	/**
	 * Chooses among collected segments by time. The first whose time range contains refTime wins
	 * at once; otherwise the one whose nearer endpoint time is closest wins, ties going to the
	 * later pair because of <=. Example: segments spanning 1000 to 2000 and 5000 to 6000 with
	 * refTime 2500 give gaps of 500 and 2500, so the first is chosen.
	 */
	private int resolveAmbiguityOnSegments
	(ArrayList<Integer> segmentIdentifiers, long refTime, int[] countDiscontinuity)
	{	KTrajectoryPoint initialPoint = null, finalPoint = null;
		long initialTime[] = new long[1], finalTime[] = new long[1];
		int result = 0, segmentIdentifier = 0, TWO = 2;
		long minimumTime = 0, previousMinTime = Long.MAX_VALUE;
	/* Compute algorithm step 1*/
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2210: Select the segment temporally nearest" +
				"to reference point time.");
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2253: Select the segment temporally nearest" +
				"to reference point time.");
		for (int index=0; index<segmentIdentifiers.size(); index+=TWO) {
			segmentIdentifier = segmentIdentifiers.get(index);
			initialPoint = this.trajectoryPoints.get(segmentIdentifier);
			finalPoint = this.trajectoryPoints.get(segmentIdentifier + 1);
			KTrajectoryCommon.computeEndPointsTime(initialPoint, finalPoint, initialTime, finalTime);
			// Zero threshold: only the segment's own time range counts.
			if (KTrajectorySegment.isInTimeRange(refTime,
					0L, initialPoint, finalPoint))
			{
				result = segmentIdentifier;
				countDiscontinuity[0] = segmentIdentifiers.get(index + 1);
				break;
			}
			// Distance in time to the nearer endpoint, using the endpoint times
			// computeEndPointsTime wrote.
			minimumTime = Math.min(Math.abs(initialTime[0] - refTime), Math.abs(finalTime[0] - refTime));
			// previousMinTime starts at Long.MAX_VALUE, so the first pair outside its range is
			// always taken as the current best.
			if (minimumTime <= previousMinTime) {
				previousMinTime = minimumTime;
				result = segmentIdentifier;
				countDiscontinuity[0] = segmentIdentifiers.get(index + 1);
		}	}//end for
		// Returned as a public id; the gap count travels back through countDiscontinuity[0].
		// Example: list index 4, actualTimeIndex 1 and one gap give 4+1+1-1 = 5.
		result = result + this.actualTimeIndex + 1 - countDiscontinuity[0];
		return result;
	}
	
	/**
	 * A zero distance returns the reference point itself with time and level interpolated on its
	 * own segment; any other distance goes to computeDistanceTrajectoryPoint. Both paths take the
	 * public id and gap count and recover the list index from them.
	 */
	private KPointAtDistanceAlongTrjData computeTrjPointAtDistance
	(KGeoPoint2D refPoint, double refDistance, double distFromRefPoint,
	 int absoluteSegmentId, KDirectionMode direction, int numberDiscontinuity)
			throws OutOfRangeException
	{	KPointAtDistanceAlongTrjData result = null;
		KGeoPoint4D resultPoint = null;
	// Compute algorithm step 1
		// Case of zero distance
		if (DataManager.isEqualTo(refDistance, 0.0, 
				0.0))
		{	resultPoint = KTrajectoryCommon.computeTimeAndLevelAtPoint (refPoint, distFromRefPoint,
					this.trajectoryPoints.get(absoluteSegmentId - this.actualTimeIndex - 1 + numberDiscontinuity),
					this.trajectoryPoints.get(absoluteSegmentId - this.actualTimeIndex + numberDiscontinuity), 
					this.trajectoryAreaData.get(absoluteSegmentId - this.actualTimeIndex - 1 + numberDiscontinuity).getGeoSegment());
			result = new KPointAtDistanceAlongTrjData(resultPoint, 
					KPointAtDistanceAlongTrjReport.BELONGING_TO_SEGMENT,
					KEvaluationPointReport.VALID_POINT, absoluteSegmentId);
	// Non-zero distance
		} else
	// Compute algorithm step2
			result = this.computeDistanceTrajectoryPoint (refDistance,
					distFromRefPoint, absoluteSegmentId, direction, numberDiscontinuity);
		return result;			
	}
	
	/**
	 * Moves refDistance meters along the trajectory, forward or backward, from a point
	 * calculatedDistance meters past the start of public segment segmentId. The target is looked
	 * for first on the current segment, then by summing whole segment lengths, zero-length gap
	 * segments changing the gap count. The target is then placed from its segment's start along
	 * that segment's initial bearing and gets interpolated time and level; running past either end
	 * returns AFTER_LAST_SEGMENT or BEFORE_FIRST_SEGMENT.
	 */
	private KPointAtDistanceAlongTrjData computeDistanceTrajectoryPoint 
	(double refDistance, double calculatedDistance, int segmentId, KDirectionMode direction, int numberDiscontinuity)
			throws OutOfRangeException 
	{
		KPointAtDistanceAlongTrjData result = null;
		KGeodeticSegmentData segmentData = null;
		KTrajectoryPoint initialTrjPoint = null, finalTrjPoint = null;
		KGeoPoint4D resultPoint = null;
		KGeoPoint2D refPoint = null, pointAtDist = null;
		KBearing refBearing = null;
		KPointAtDistanceAlongTrjReport resultReport = KPointAtDistanceAlongTrjReport.
				BELONGING_TO_SEGMENT;
		KEvaluationPointReport resultEval = KEvaluationPointReport.INVALID_POINT;
		double trjLength = 0.0, segmentLength = 0.0;
		double distInitialToRefPoint[] = new double[1]; 
		// segmentKey is the list index of the current segment's start, recovered from the public
		// id and gap count.
		int index = 0, countDiscontinuity = numberDiscontinuity, 
				segmentKey = segmentId - this.actualTimeIndex - 1 + countDiscontinuity, 
					absoluteSegmentID = segmentId, CONST_2 = 2;
		boolean toSkip = false;
		
		// Any direction other than ON_FORWARD is treated as backward.
		if (direction == KDirectionMode.ON_FORWARD) { // path towards the destination
	// Compute algorithm step 1
			segmentLength = this.trajectoryAreaData.get(segmentKey).getGeoSegment().getLengthMeter();
			// trjLength starts as the length left on the current segment after the reference
			// point.
			trjLength = segmentLength - calculatedDistance;
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0255: Step 1.");
			// A distance matching the rest of the segment within ERROR_RANGE_THRESHOLD lands on
			// the end vertex, whose stored 4D point is returned as is.
			if (DataManager.isEqualTo(refDistance, trjLength, ThresholdParameters.ERROR_RANGE_THRESHOLD))
			{
				trjLength = refDistance;
				resultPoint = (KGeoPoint4D) this.trajectoryPoints.
						get(absoluteSegmentID - this.actualTimeIndex + countDiscontinuity).getPoint4D();
				resultEval = KEvaluationPointReport.VALID_POINT;
				// The id moves on to the next segment unless it equals the number of pairs plus
				// actualTimeIndex, which is the last id when there are no gaps, or the end vertex
				// starts a gap.
				if (absoluteSegmentID != this.trajectoryAreaData.size()
						+ this.actualTimeIndex && !this.trajectoryPoints.
						get(absoluteSegmentID - this.actualTimeIndex + countDiscontinuity).
						isBeforeDiscontinuity()) {
					absoluteSegmentID++;
				} 
			} else
			{	TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0255: Step 2.");
				// The target lies on the current segment. Example: a 10000 m segment, reference at
				// 3000 m and refDistance 2000 m leave 7000 m, so the target is 5000 m from the
				// start.
				if (DataManager.isGreaterThan(trjLength, refDistance, 
						ThresholdParameters.ERROR_RANGE_THRESHOLD))
				{
					trjLength = calculatedDistance + refDistance;
					refPoint = (KGeoPoint2D) this.trajectoryPoints.get(segmentKey).getPoint2D();
					resultEval = KEvaluationPointReport.VALID_POINT;
	// Compute algorithm step 3					
				} else
				{	TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0255: Step 4.");
					// The walk starts at the segment after the current one and adds whole lengths
					// to the remainder. Example: 7000 m left, refDistance 12000 m and next
					// segments of 4000 and 3000 m: 11000 falls short, 14000 overshoots, so the
					// target lies 1000 m into the second.
					for (index=absoluteSegmentID - this.actualTimeIndex + countDiscontinuity; 
							index<this.trajectoryAreaData.size(); index++) 
					{
						segmentLength = this.trajectoryAreaData.get(index).getGeoSegment().getLengthMeter();
						// A zero-length segment is a gap pair; it adds no distance but shifts
						// later public ids down by one.
						if (DataManager.isEqualTo(segmentLength, 0.0, 0.0))
							countDiscontinuity++;
						else 
						{
							// All comparisons allow ERROR_RANGE_THRESHOLD, so a target within that
							// margin of a vertex lands exactly on it.
							if (DataManager.isLessThan(trjLength + segmentLength, refDistance,	ThresholdParameters.ERROR_RANGE_THRESHOLD))
								trjLength = trjLength + segmentLength;
							else if (DataManager.isEqualTo(trjLength + segmentLength, refDistance, ThresholdParameters.ERROR_RANGE_THRESHOLD))
							{	
								// An exact hit on a segment end: trjLength becomes the full
								// segment length, so the target is the end vertex; the id of the
								// following segment is reported unless this is the last pair.
								if (index == this.trajectoryAreaData.size()-1)
									absoluteSegmentID = index + this.actualTimeIndex + 1 - countDiscontinuity;
								else
									absoluteSegmentID = index + this.actualTimeIndex + 1
									- countDiscontinuity + 1;
								trjLength = refDistance - trjLength;
								segmentKey = index;
								refPoint = (KGeoPoint2D) this.trajectoryPoints.get(index).getPoint2D();
								resultEval = KEvaluationPointReport.VALID_POINT;
								break;
							} else 
							{
								// Overshoot: the target lies inside this segment at the distance
								// still to travel.
								trjLength = refDistance - trjLength;
								segmentKey = index;
								absoluteSegmentID = index + this.actualTimeIndex + 1 - countDiscontinuity;
								refPoint = (KGeoPoint2D) this.trajectoryPoints.get(index).getPoint2D();
								resultEval = KEvaluationPointReport.VALID_POINT;
								break;
							}
						}
					}
				}
				// VALID_POINT here means either the current-segment branch or the walk located the
				// target; otherwise the walk ran off the end.
				if (resultEval == KEvaluationPointReport.VALID_POINT) {
	// Compute algorithm step 4
					distInitialToRefPoint[0] = trjLength;
					segmentData = this.trajectoryAreaData.get(segmentKey).getGeoSegment();
					refBearing = segmentData.getInitialBearingAngle();
					// refPoint is the start of segment segmentKey and trjLength the distance from
					// it, so the target is placed from the segment start along the segment's
					// initial bearing.
					pointAtDist = refPoint.getPointAtDistanceAlongDirectionCore(refBearing.getAngleRad(), trjLength).getCalculatedPoint();		
					initialTrjPoint = this.trajectoryPoints.get(segmentKey);
					finalTrjPoint = this.trajectoryPoints.get(segmentKey + 1);		
	// Compute algorithm step 5
					resultPoint = KTrajectoryCommon.computeTimeAndLevelAtPoint(pointAtDist, 
							distInitialToRefPoint[0],initialTrjPoint, finalTrjPoint, segmentData);
					TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0304: Estimate time and level.");		
				} else {
					// The requested distance goes beyond the last segment.
					resultReport = KPointAtDistanceAlongTrjReport.AFTER_LAST_SEGMENT;
					TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0255: Step 3.");
					result = new KPointAtDistanceAlongTrjData(resultReport);
					toSkip = true;
				} 
			}
		} else //path towards the origin
		{	trjLength = calculatedDistance;
		// Compute algorithm step 1
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0255: Step 1.");
			// Backward, trjLength starts as the distance already covered from the current
			// segment's start; a match within ERROR_RANGE_THRESHOLD lands on that start vertex.
			if	(DataManager.isEqualTo(refDistance, trjLength, ThresholdParameters.ERROR_RANGE_THRESHOLD))
	// Compute algorithm step 2
			{	resultPoint = (KGeoPoint4D) this.trajectoryPoints.get(segmentKey).getPoint4D();
				resultEval = KEvaluationPointReport.VALID_POINT;
	// Compute algorithm step 3			
			} else
			{	TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0255: Step 2.");
				if (DataManager.isGreaterThan(trjLength, refDistance, 
						ThresholdParameters.ERROR_RANGE_THRESHOLD)) {
					// The target stays on the current segment. Example: reference 3000 m from the
					// start and refDistance 1000 m give a target 2000 m from the start.
					trjLength = calculatedDistance - refDistance;
					refPoint = (KGeoPoint2D) this.trajectoryPoints.get(segmentKey).getPoint2D();
					resultEval = KEvaluationPointReport.VALID_POINT;
	// Compute algorithm step 4					
				} else {
					TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0255: Step 4.");
					// Walks back over earlier segments. Example: 3000 m covered, refDistance 5000
					// m and a previous segment of 4000 m: 7000 overshoots, so the target lies
					// 4000+3000-5000 = 2000 m from that segment's start.
					for (index=segmentKey; index>0; index--)
					{
						segmentLength = this.trajectoryAreaData.get(index - 1).getGeoSegment().getLengthMeter();
						// Passing a gap backwards lowers the gap count, so the id computed below
						// matches the earlier segment.
						if	(DataManager.isEqualTo(segmentLength, 0.0, 0.0)) 
							countDiscontinuity--;
						else	
							if (DataManager.isLessThan(trjLength + segmentLength, refDistance, ThresholdParameters.ERROR_RANGE_THRESHOLD))
								trjLength = trjLength + segmentLength;
							else {
								// An exact hit puts the target on the start vertex of the earlier
								// segment.
								if (DataManager.isEqualTo(trjLength + segmentLength, refDistance, ThresholdParameters.ERROR_RANGE_THRESHOLD))
									trjLength = 0;
								else
									trjLength = segmentLength + trjLength - refDistance;
								segmentKey = index - 1;	// points to the segment having the endpoint 
								absoluteSegmentID = segmentKey + this.actualTimeIndex + 1 - countDiscontinuity; // points the endpoint of the segment 
								refPoint = (KGeoPoint2D) this.trajectoryPoints.get(segmentKey).getPoint2D();
								resultEval = KEvaluationPointReport.VALID_POINT;
								break;
							}
					}
				}
				if (resultEval == KEvaluationPointReport.VALID_POINT) {
		// Compute algorithm step 5
					distInitialToRefPoint[0] = trjLength;
					segmentData = this.trajectoryAreaData.get(segmentKey).getGeoSegment();
					refBearing = segmentData.getInitialBearingAngle();
					pointAtDist = refPoint.getPointAtDistanceAlongDirectionCore(refBearing.getAngleRad(), trjLength).getCalculatedPoint();		
					initialTrjPoint = this.trajectoryPoints.get(segmentKey);
					finalTrjPoint = this.trajectoryPoints.get(segmentKey + 1);		
		// Compute algorithm step 6
					resultPoint = KTrajectoryCommon.computeTimeAndLevelAtPoint(pointAtDist, 
							distInitialToRefPoint[0],initialTrjPoint, finalTrjPoint, segmentData);
					TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0304: Estimate time and level.");		
				} else {
					// The requested distance goes back beyond the first kept point.
					resultReport = KPointAtDistanceAlongTrjReport.BEFORE_FIRST_SEGMENT;
					TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0255: Step 3.");
					result = new KPointAtDistanceAlongTrjData(resultReport);
					toSkip = true;     
				}
			}
		}//end else
		// toSkip set means result already holds a report-only value.
		if	(!toSkip)	
			result = new KPointAtDistanceAlongTrjData (resultPoint, resultReport, 
					resultEval, absoluteSegmentID);
		return result;
	}//end computeDistanceTrajectoryPoint

	/**
	 * The point at refTime supplies the public id, gap count and distance from its segment start
	 * that seed computeDistanceTrajectoryPoint; a zero distance returns the point at that time
	 * directly. getPointAtTime exceptions for times outside the trajectory or in a gap propagate
	 * unchanged.
	 */
	private KPointAtDistanceFromTimeAlongTrjData getPointAtDistanceFromTimeAlongTrajectoryCore 
	(double distance, KDirectionMode direction, long refTime)
	throws InvalidParameterException, InternalConstructionException {
		KPointAtDistanceFromTimeAlongTrjData result = null;
		KPointAtDistanceAlongTrjData pointAtDistance = null;
		KPointAtTimeData pointAtTime = null;
		KPointAtDistanceAlongTrjData pointAtDistanceData = null;
		int absoluteSegmentIdentifier = 0, numberDiscontinuity = 0;
		double distRefPoint = 0;
		// Compute algorithm step 1
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0253: Compute applicable trajectory.");
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0342: Compute point at time.");
		// Validates refTime again and throws OutOfRangeException for a time outside the trajectory
		// or inside a gap.
		pointAtTime = (KPointAtTimeData) this.getPointAtTime(refTime);
		absoluteSegmentIdentifier = pointAtTime.getSegmentIdentifier();
		// Compute algorithm step 2
		if (DataManager.isEqualTo(distance, 0.0, 0.0)) {
			pointAtDistanceData = new KPointAtDistanceAlongTrjData ((KGeoPoint4D)
					pointAtTime.getEstimatedPoint(), KPointAtDistanceAlongTrjReport.
					BELONGING_TO_SEGMENT, KEvaluationPointReport.VALID_POINT,
					absoluteSegmentIdentifier);
		result = new KPointAtDistanceFromTimeAlongTrjData(pointAtDistanceData);
		}
		else 
		// Compute algorithm --> step2
		{	distRefPoint = pointAtTime.getDistance();
			numberDiscontinuity = pointAtTime.getNumberDiscontinuity();
			// The distance from the segment start is what computeDistanceTrajectoryPoint expects
			// as calculatedDistance.
			pointAtDistance = computeDistanceTrajectoryPoint (distance, distRefPoint,
					absoluteSegmentIdentifier, direction, numberDiscontinuity);
			result = new KPointAtDistanceFromTimeAlongTrjData(pointAtDistance);
		}
		return result;
	}
	
	/**
	 * Sums along-track distance between two points given by public id, gap count and distance from
	 * their segment start. On one segment it is the difference of the two distances. Otherwise the
	 * rest of the earlier segment, the lengths of the segments between and the covered part of the
	 * later one are added. Example: 300 m into a 1000 m segment, then a 500 m segment, then 200 m
	 * into the next gives 700 + 500 + 200 = 1400 m.
	 */
	private KDistanceBetweenTimesAlongTrjData getDistanceBetweenTimesAlongTrajectoryCore(
			KPointAtTimeData pointAtTimeInitial, KPointAtTimeData pointAtTimeFinal,  
			KDirectionMode direction) 
					throws OutOfRangeException {
		KDistanceBetweenTimesAlongTrjData result = null;
		double distance = NotAvailableValues.DISTANCE_NOT_AVAILABLE,
				firstDistance = pointAtTimeInitial.getDistance(),
				secondDistance = pointAtTimeFinal.getDistance();
		int firstSegmentId = pointAtTimeInitial.getSegmentIdentifier(), 
				secondSegmentId = pointAtTimeFinal.getSegmentIdentifier(), 
				firstNumberDiscontinuity = pointAtTimeInitial.getNumberDiscontinuity(), 
				secondNumberDiscontinuity = pointAtTimeFinal.getNumberDiscontinuity();
		
		// Compute algoithm step 1
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0345: Step 1");
		// Equal public ids mean the same segment; the difference is negative when going backward
		// and is made positive below.
		if (firstSegmentId == secondSegmentId)
			distance = secondDistance - firstDistance;
		else	
			// Compute algorithm step 2
			switch (direction) {
			case ON_FORWARD:
				// Forward: the first point is the earlier one, so its segment contributes its
				// length minus the covered part.
				distance = this.trajectoryAreaData.get(
						firstSegmentId - this.actualTimeIndex - 1 + 
						firstNumberDiscontinuity).getGeoSegment().getLengthMeter()
						- firstDistance;
				// Runs over the list indices strictly between the two segments; gap pairs in that
				// range are included.
				for (int index=firstSegmentId - this.actualTimeIndex + 
						firstNumberDiscontinuity; 
						index<secondSegmentId - this.actualTimeIndex - 1 + 
						secondNumberDiscontinuity; index++)
					distance += this.trajectoryAreaData.get(index).getGeoSegment().getLengthMeter();
				distance += secondDistance;
				break;
			case ON_BACKWARD:
				// Backward swaps the roles: the second point is the earlier one.
				distance = this.trajectoryAreaData.get(
						secondSegmentId - this.actualTimeIndex - 1 + 
								secondNumberDiscontinuity).
						getGeoSegment().getLengthMeter() - secondDistance;
				for (int index=secondSegmentId - this.actualTimeIndex + 
						secondNumberDiscontinuity; 
						index<firstSegmentId - this.actualTimeIndex - 1 + 
						firstNumberDiscontinuity; index++)
					distance += this.trajectoryAreaData.get(index).getGeoSegment().getLengthMeter();
				distance += firstDistance;
				break;
			default:
			}
	// The distance is always returned as a positive value
		if (DataManager.isLessThan(distance, 0.0, 
				0.0))
			distance = distance * -1;
		result = new KDistanceBetweenTimesAlongTrjData(distance, direction);
		return result;
	}
	
	/**
	 * Takes the point at refTime, recovers the list index of its segment from the public id and
	 * gap count, and computes speed, vertical rate and ground track there from the segment's
	 * endpoints.
	 */
	private KPlannedBehaviourData getPlannedBehaviourCore(long refTime) 
	throws InvalidParameterException, InternalConstructionException {
		KPlannedBehaviourData result = null;
		KPointAtTimeData pointData = null;
		KGeoPoint4D refPoint = null;
		KTrajectoryPoint initialPointSegment = null, finalPointSegment = null;
		KGeodeticSegmentData segmentData = null;
		int relativeSegmentID = 0, numberDiscontinuity = 0;
		double[] refSpeed = new double[1], refVerticalRate = new double[1],
				refGroundTrack = new double[1];
		// Compute algorithm step 1
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2261: Compute the planned behaviour starting" +
				"from a given time.");
		pointData = (KPointAtTimeData) this.getPointAtTime(refTime);
		refPoint = (KGeoPoint4D) pointData.getEstimatedPoint();
		// Removing actualTimeIndex leaves the 1-based id; subtracting 1 and adding the gaps gives
		// the start index below.
		relativeSegmentID = pointData.getSegmentIdentifier() - this.actualTimeIndex;
		numberDiscontinuity = pointData.getNumberDiscontinuity();
		initialPointSegment = this.trajectoryPoints.get(relativeSegmentID - 1 + numberDiscontinuity);
		finalPointSegment = this.trajectoryPoints.get(relativeSegmentID + numberDiscontinuity);
		segmentData = this.trajectoryAreaData.get(relativeSegmentID - 1 + numberDiscontinuity).getGeoSegment();
		// Compute algorithm step 2
		KTrajectoryCommon.computeStateVectorAtPoint(refPoint, initialPointSegment, 
				finalPointSegment, segmentData, refSpeed, refVerticalRate,
				refGroundTrack);
		result = new KPlannedBehaviourData(refPoint, refGroundTrack[0], refSpeed[0], refVerticalRate[0]);
		return result;
	}
	
	/**
	 * relativeSegmentId is the 1-based id without actualTimeIndex, so subtracting 1 and adding the
	 * gaps gives the segment start index. The point first gets interpolated time and level from
	 * its distance along the segment, then the state vector is computed there.
	 */
	private KPlannedBehaviourData getPlannedBehaviourCore(KGeoPoint2D refPoint,
			int relativeSegmentId, double distInitialToRefPoint, int numberDiscontinuity) 
					throws OutOfRangeException {
		KPlannedBehaviourData result = null;
		KTrajectoryPoint initialTrjPoint = this.trajectoryPoints.get(relativeSegmentId - 1 + numberDiscontinuity),
				finalTrjPoint = this.trajectoryPoints.get(relativeSegmentId + numberDiscontinuity);
		KGeodeticSegmentData segmentData = this.trajectoryAreaData.get(relativeSegmentId - 1 + numberDiscontinuity).getGeoSegment();
		KGeoPoint4D pointData = null;
		double [] refSpeed = new double [1], refVerticalRate = new double [1],
				refGroundTrack = new double [1];
		// Compute algorithm step 1
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2261: Compute the planned behaviour starting" +
				"from a given point.");
		// Time and level come from interpolation along the segment at distInitialToRefPoint from
		// its start.
		pointData = KTrajectoryCommon.computeTimeAndLevelAtPoint(refPoint, distInitialToRefPoint,
				initialTrjPoint, finalTrjPoint, segmentData);
		KTrajectoryCommon.computeStateVectorAtPoint(pointData, initialTrjPoint, finalTrjPoint, segmentData, 
				refSpeed, refVerticalRate, refGroundTrack);
		result = new KPlannedBehaviourData(pointData, refGroundTrack[0], refSpeed[0], refVerticalRate[0]);
		return result;
	}
	
	/**
	 * Both searches append to the same list, backward first, so any turn point found backward
	 * comes first. The report says which searches succeeded and stays NO_TURN_POINTS when neither
	 * did.
	 */
	private KTurnPointsSegmentData getTurnPointsFromSegmentIdCore(int segmentIdentifier) {
		KTurnPointsSegmentData result = null;
		ArrayList<KTrajectoryPoint> turnPointList = new ArrayList<>();
		KTurnPointsReport report = KTurnPointsReport.NO_TURN_POINTS;
		boolean foundFirstTurnPoint = false, foundSecondTurnPoint = false;
		// Compute algorithm step 2
		foundFirstTurnPoint = KTrajectoryCommon.findTurnPointFromSegmentIdAlongTrajectory(segmentIdentifier,
				KDirectionMode.ON_BACKWARD, turnPointList, this.trajectoryPoints);
		foundSecondTurnPoint = KTrajectoryCommon.findTurnPointFromSegmentIdAlongTrajectory(segmentIdentifier,
				KDirectionMode.ON_FORWARD, turnPointList, this.trajectoryPoints);
		// Both found gives TWO_TURN_POINTS; a single success is named after its direction.
		if	(foundFirstTurnPoint && foundSecondTurnPoint) 
			report = KTurnPointsReport.TWO_TURN_POINTS;
		else if (foundFirstTurnPoint)
			report = KTurnPointsReport.FIRST_TURN_POINT;
		else if (foundSecondTurnPoint)
			report = KTurnPointsReport.SECOND_TURN_POINT;
		result = new KTurnPointsSegmentData(turnPointList, report);
		return result;
	}
	
	/**
	 * Explains why no candidate came out: INVALID_DISTANCE when no area held the point or no
	 * projection fell before a segment; otherwise NO_CANDIDATES if the first such segment starts
	 * at a point with an actual time, and INVALID_DISTANCE if not.
	 */
	private KProjectionReport evaluateReportWithoutCandidateProjectedPoints
	(int [] numberAnalyzedSegments, ArrayList<Integer> segmIdBeforeProjectedPoint) {
		KProjectionReport result = null;
		KTrajectoryPoint initialPointSegment = null;
		
		// No segment area held the point, so it is too far from the trajectory.
		if	(numberAnalyzedSegments[0] == 0)
			result = KProjectionReport.INVALID_DISTANCE;
		else 
			if	(segmIdBeforeProjectedPoint.isEmpty())
			
				result = KProjectionReport.INVALID_DISTANCE;
			else {
				int segmIdFirstBefore = segmIdBeforeProjectedPoint.get(0);
				initialPointSegment = this.trajectoryPoints.get(segmIdFirstBefore);
				// Only the first segment recorded with a BEFORE projection is examined, in list
				// order.
				if	(initialPointSegment.getActualTime() != NotAvailableValues.TIME_NOT_AVAILABLE)
					result = KProjectionReport.NO_CANDIDATES;
				else 
					result = KProjectionReport.INVALID_DISTANCE;
			}
		return result;
	}
}
