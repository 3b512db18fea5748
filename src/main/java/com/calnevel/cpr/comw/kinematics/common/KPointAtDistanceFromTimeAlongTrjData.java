/*
 * Turns a KPointAtDistanceAlongTrjData result into a read-only view whose availability rests on
 * the point report alone. The constructor reads the source through its unchecked package getters
 * and keeps the point and segment only when the report is BELONGING_TO_SEGMENT. Otherwise it
 * stores null and NO_ASSOCIATED_SEGMENT_ID. getEstimatedPoint and getSegmentIdentifier log a
 * warning and throw NotAvailableObjectException for any other report, while getPointReport returns
 * the stored report without a check.
 */
package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KEvaluationPointReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KPointAtDistanceAlongTrjReport;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint4DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KPointAtDistanceFromTimeAlongTrjDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.NotAvailableValues;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.NotAvailableObjectException;

/**
 * The class contains the estimated point at the time on the trajectory defined
 * by motion data and the evaluation points report.
 *
 */
class KPointAtDistanceFromTimeAlongTrjData implements KPointAtDistanceFromTimeAlongTrjDataReadOnlyInterface {
	//	<
	//	Instance attributes
	//	>
	/** estimated point */
	private KGeoPoint4D estimatedPoint;
	/** segment identifier the estimated point belongs to */
	private int segmentIdentifier;
	/** position of the estimated point on the trajectory */
	private KPointAtDistanceAlongTrjReport pointReport;

	//	<
	//	Constructor
	//	>
	/**
	 * Class constructor.
	 * 
	 * @param prtData data to be converted
	 */
	KPointAtDistanceFromTimeAlongTrjData(
			KPointAtDistanceAlongTrjData prtData)
	{
		//  local vars
		KEvaluationPointReport validPoint = prtData.getEvaluationReport();
		//  assign values
		switch(validPoint)
		{
		// With a valid evaluation the report is copied as is, but an UNDEFINED_SEGMENT report
		// still drops the point and segment, so only BELONGING_TO_SEGMENT exposes them.
		case VALID_POINT:
			this.pointReport = prtData.getPointDistanceReport();
			if(prtData.getPointDistanceReport() == KPointAtDistanceAlongTrjReport.BELONGING_TO_SEGMENT)
			{
				this.estimatedPoint = prtData.getEvaluatedPoint();
				this.segmentIdentifier = prtData.getSegmentId();
			}
			else
			{
				// These are the same values the data constructors use when no point exists, so
				// this view matches a source that never had one.
				this.estimatedPoint = null;
				this.segmentIdentifier = NotAvailableValues.NO_ASSOCIATED_SEGMENT_ID;
			}
			break;

		// Invalid and ambiguous evaluations both become UNDEFINED_SEGMENT, which makes the point
		// and segment getters below throw.
		case INVALID_POINT:
		case AMBIGUITY:
			this.estimatedPoint = null;
			this.pointReport = KPointAtDistanceAlongTrjReport.UNDEFINED_SEGMENT;
			this.segmentIdentifier = NotAvailableValues.NO_ASSOCIATED_SEGMENT_ID;
			break;

		// Any other evaluation report leaves every field at its Java default: pointReport null,
		// estimatedPoint null and segmentIdentifier 0. The point and segment getters then throw,
		// because null is not BELONGING_TO_SEGMENT.
		default:
			break;
		}
	}

	@Override
	public KGeoPoint4DReadOnlyInterface getEstimatedPoint() throws NotAvailableObjectException
	{
		// Only the point report is checked, not the evaluation report. For example, a valid source
		// with UNDEFINED_SEGMENT throws here, while BELONGING_TO_SEGMENT returns the copied point.
		KGeoPoint4D	result = null;
		//  check if available
		if(this.pointReport != KPointAtDistanceAlongTrjReport.BELONGING_TO_SEGMENT) {
			// not available
			TraceAccess.getInstance().warning("Try to get a not available object.");
			throw new NotAvailableObjectException("Try to get a not available object.");
		}
		result = this.estimatedPoint;
		return result;
	}

	@Override
	public KPointAtDistanceAlongTrjReport getPointReport() throws NotAvailableObjectException {
		KPointAtDistanceAlongTrjReport result = KPointAtDistanceAlongTrjReport.UNDEFINED_SEGMENT;
		// No availability check is made, so this never throws despite its signature, and it can
		// return null in the default constructor case.
		result = this.pointReport;
		return result;
	}

	@Override
	public int getSegmentIdentifier() throws NotAvailableObjectException {
		// Uses the same gate as getEstimatedPoint, so the NO_ASSOCIATED_SEGMENT_ID sentinel never
		// reaches a caller.
		int result = 0;
		//  check if available
		if(this.pointReport != KPointAtDistanceAlongTrjReport.BELONGING_TO_SEGMENT) {
			// not available
			TraceAccess.getInstance().warning("Try to get a not available object.");
			throw new NotAvailableObjectException("Try to get a not available object.");
		}
		result = this.segmentIdentifier;
		return result;
	}
	
	@Override
	public String toString()
	{
		StringBuilder result = new StringBuilder();
		final String NEW_LINE = "\n";
		result.append("KPointAtDistanceAlongTrjData {");
		result.append(NEW_LINE);
		// Follows the getter gate: the stored segment and point are printed only when they would
		// be returned, and "Not available" is printed otherwise.
		if(this.pointReport == KPointAtDistanceAlongTrjReport.BELONGING_TO_SEGMENT)
		{
			result.append(" segment ID: ");
			result.append(this.segmentIdentifier);
			result.append(NEW_LINE);
			result.append(" point: ");
			result.append(this.estimatedPoint);
			result.append(NEW_LINE);
			result.append(" point at distance: ");
			result.append(this.pointReport);
		}
		else
		{
			result.append(" segment ID: ");
			result.append("Not available");
			result.append(NEW_LINE);
			result.append(" point: ");
			result.append("Not available");
			result.append(NEW_LINE);
			result.append(" point distance report: ");
			result.append(this.pointReport);
		}
		result.append(NEW_LINE);
		result.append("}");
		return result.toString();
	}
}
