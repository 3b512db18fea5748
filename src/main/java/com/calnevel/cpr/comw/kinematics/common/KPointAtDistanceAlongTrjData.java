package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KEvaluationPointReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KPointAtDistanceAlongTrjReport;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint4DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KPointAtDistanceAlongTrjDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.NotAvailableValues;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.NotAvailableObjectException;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;

/**
 * The class contains the estimated point at the desired distance and the
 * evaluation points report.
 *
 */
class KPointAtDistanceAlongTrjData implements KPointAtDistanceAlongTrjDataReadOnlyInterface {
	//	<
	//	Instance attributes
	//	>
	/** estimated point */
	private KGeoPoint4D evaluatedPoint;
	/** position of the estimated point on the trajectory */
	private KPointAtDistanceAlongTrjReport pointDistanceReport;
	/** state of the evaluation point */
	private KEvaluationPointReport evaluationReport;
	/** segment identifier the estimated point belongs to */
	private int segmentId;

	/**
	 * This getter and the two below do no availability check. KPointAtDistanceFromTimeAlongTrjData
	 * relies on them to read raw state whatever the evaluation report is.
	 */
	public KGeoPoint4D getEvaluatedPoint() {
		return evaluatedPoint;
	}

	public KPointAtDistanceAlongTrjReport getPointDistanceReport() {
		return pointDistanceReport;
	}

	public int getSegmentId() {
		return segmentId;
	}

	//	<
	//	Constructor
	//	>
	/**
	 * Class constructor.
	 * 
	 * @param evaluatedPoint	                  estimated point
	 * @param pointAtDistance                   position of the estimated point
	 *                                          on the trajectory
	 * @param evaluationReport                  state of the evaluation point
	 * @param segmentID                           segment identifier the estimated point belongs to
	 * @throws OutOfRangeException segment identifier out of range
	 */
	KPointAtDistanceAlongTrjData(KGeoPoint4D evaluatedPoint,
			KPointAtDistanceAlongTrjReport pointAtDistance,
			KEvaluationPointReport evaluationReport,
			int segmentID)
					throws OutOfRangeException {
		//  assign values
		this.evaluatedPoint = evaluatedPoint;
		this.pointDistanceReport = pointAtDistance;
		this.evaluationReport = evaluationReport;
		// Segment identifiers must be zero or greater. The fields above are already set, but the
		// exception means the instance is never returned to the caller.
		if(segmentID < 0)
		{
			//  segment identifier out of range
			TraceAccess.getInstance().warning("Segment identifier out of range.");
			throw new OutOfRangeException("Segment identifier out of range.");
		}
		this.segmentId = segmentID;
	}

	/**
	 * Class constructor,
	 *  used in case of error on input point or error trap ({@link KEvaluationPointReport})
	 * 
	 * @param evaluationReport evaluation point report
	 */
	KPointAtDistanceAlongTrjData(KEvaluationPointReport evaluationReport)
	{
		//  assign values
		this.evaluationReport = evaluationReport;
		this.evaluatedPoint = null;
		// An invalid evaluation gets UNDEFINED_SEGMENT. Combined with a non-valid report, this
		// makes getPointReport and getSegmentIdentifier throw for such instances.
		this.pointDistanceReport = KPointAtDistanceAlongTrjReport.UNDEFINED_SEGMENT;
		// -2000000000 marks "no segment". It is negative, so the main constructor would never
		// accept it as a real identifier.
		this.segmentId = NotAvailableValues.NO_ASSOCIATED_SEGMENT_ID;
	}

	/**
	 * Class constructor,
	 *  used in case of a valid evaluation point without an estimated point on distance
	 * 
	 * @param pointAtDistance position of the point at distance
	 */
	KPointAtDistanceAlongTrjData(KPointAtDistanceAlongTrjReport pointAtDistance)
	{
		//  assign values
		this.evaluationReport = KEvaluationPointReport.VALID_POINT;
		this.evaluatedPoint = null;
		this.pointDistanceReport = pointAtDistance;
		// The same "no segment" marker is used here, because a valid evaluation with no point on
		// distance has no segment either.
		this.segmentId = NotAvailableValues.NO_ASSOCIATED_SEGMENT_ID;
	}

	@Override
	public KGeoPoint4DReadOnlyInterface getEstimatedPoint() throws NotAvailableObjectException {
		KGeoPoint4D	result = null;
		boolean condition = false;
		//  check if available
		condition = (this.pointDistanceReport == KPointAtDistanceAlongTrjReport.BELONGING_TO_SEGMENT) ||
				(this.pointDistanceReport == KPointAtDistanceAlongTrjReport.UNDEFINED_SEGMENT);
		// The point is returned only for VALID_POINT with the position BELONGING_TO_SEGMENT or
		// UNDEFINED_SEGMENT. An instance from the single-position constructor with
		// UNDEFINED_SEGMENT passes this test and returns null.
		if(!((this.evaluationReport == KEvaluationPointReport.VALID_POINT) && condition)) {
			// not available
			TraceAccess.getInstance().warning("Try to get a not available object.");
			throw new NotAvailableObjectException("Try to get a not available object.");
		}
		result = this.evaluatedPoint;
		return result;
	}

	@Override
	public KPointAtDistanceAlongTrjReport getPointReport() throws NotAvailableObjectException {
		KPointAtDistanceAlongTrjReport result = KPointAtDistanceAlongTrjReport.UNDEFINED_SEGMENT;
		boolean condition = false;
		//  check if available
		condition = (this.pointDistanceReport == KPointAtDistanceAlongTrjReport.BELONGING_TO_SEGMENT) ||
				(this.pointDistanceReport == KPointAtDistanceAlongTrjReport.UNDEFINED_SEGMENT);
		// This throws only when the evaluation is not VALID_POINT and the position is
		// BELONGING_TO_SEGMENT or UNDEFINED_SEGMENT. Every other combination returns the stored
		// report.
		if((this.evaluationReport != KEvaluationPointReport.VALID_POINT) && condition) {
			// not available
			TraceAccess.getInstance().warning("Try to get a not available object.");
			throw new NotAvailableObjectException("Try to get a not available object.");
		}
		result = this.pointDistanceReport;
		return result;
	}

	@Override
	public KEvaluationPointReport getEvaluationReport() {
		return this.evaluationReport;
	}

	@Override
	public int getSegmentIdentifier() throws NotAvailableObjectException {
		int result = 0;
		boolean condition = false;
		//  check if available
		condition = (this.pointDistanceReport == KPointAtDistanceAlongTrjReport.BELONGING_TO_SEGMENT) ||
				(this.pointDistanceReport == KPointAtDistanceAlongTrjReport.UNDEFINED_SEGMENT);
		// This uses the same rule as getPointReport. A valid point with no known segment returns
		// the -2000000000 marker rather than throwing.
		if((this.evaluationReport != KEvaluationPointReport.VALID_POINT) && condition) {
			// not available
			TraceAccess.getInstance().warning("Try to get a not available object.");
			throw new NotAvailableObjectException("Try to get a not available object.");
		}
		result = this.segmentId;
		return result;
	}
	
	@Override
	public String toString()
	{
		StringBuilder result = new StringBuilder();
		final String NEW_LINE = "\n";
		boolean condition = false;
		//  check if available
		condition = (this.pointDistanceReport == KPointAtDistanceAlongTrjReport.BELONGING_TO_SEGMENT) ||
				(this.pointDistanceReport == KPointAtDistanceAlongTrjReport.UNDEFINED_SEGMENT);
		result.append("KPointAtDistanceAlongTrjData {");
		result.append(NEW_LINE);
		// Segment and point are printed only for a valid evaluation whose position is on a segment
		// or undefined. Otherwise they print as "Not available".
		if(this.evaluationReport == KEvaluationPointReport.VALID_POINT)
		{
			result.append(" report: ");
			result.append(this.evaluationReport);
			result.append(NEW_LINE);
			if(!condition)
			{
				// not available
				result.append(" segment ID: ");
				result.append("Not available");
				result.append(NEW_LINE);
				result.append(" point: ");
				result.append("Not available");
				result.append(NEW_LINE);
				result.append(" point at distance: ");
				result.append(this.pointDistanceReport);
			}
			else
			{
				result.append(" segment ID: ");
				result.append(this.segmentId);
				result.append(NEW_LINE);
				result.append(" point: ");
				result.append(this.evaluatedPoint);
				result.append(NEW_LINE);
				result.append(" point at distance: ");
				result.append(this.pointDistanceReport);
			}
		}
		else
		{
			result.append(" report: ");
			result.append(this.evaluationReport);
			result.append(NEW_LINE);
			result.append(" segment ID: ");
			result.append("Not available");
			result.append(NEW_LINE);
			result.append(" point: ");
			result.append("Not available");
			result.append(NEW_LINE);
			result.append(" point at distance: ");
			result.append("Not available");
		}
		result.append(NEW_LINE);
		result.append("}");
		return result.toString();
	}
}
