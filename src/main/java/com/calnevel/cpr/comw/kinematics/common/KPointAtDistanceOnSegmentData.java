package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.direction.KBearingReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.enumeration.KPointOnSegmentReport;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KPointAtDistanceOnSegmentDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.NotAvailableObjectException;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleReference;

/**
 * Class containing estimated point
 */
class KPointAtDistanceOnSegmentData implements KPointAtDistanceOnSegmentDataReadOnlyInterface {
	//	<
	//	Instance attributes
	//	>
	/** contains the estimated point's coordinates and height above the local spherical Earth	*/
	private KGeoPoint2D				calculatedPoint;
	/** initial direction on the segment */
	private KBearing	initialDirection;
	/** final direction on the segment */
	private KBearing	finalDirection;
	/** report */
	private KPointOnSegmentReport	pointReport;

	/**
	 * Returns the estimated point on distance
	 * 
	 * @return the value of the estimated point on distance
	 */
	public KGeoPoint2D getCalculatedPoint()
	{
		return this.calculatedPoint;
	}

	//	<
	//	Constructor
	//	>
	/**
	 * Class constructor.
	 * 
	 * @param 	estimatedPoint					estimated point
	 * @param 	initialDirection			    initial direction on the segment (rad)
	 * @param 	finalDirection					final direction on the segment (rad)
	 * @param 	pointReport						state of the point with respect to the segment
	 * @throws 	OutOfRangeException		Input value is out of range.
	 */
	KPointAtDistanceOnSegmentData(KGeoPoint2D estimatedPoint,
						double initialDirection,
						double finalDirection,
						KPointOnSegmentReport pointReport)
						throws OutOfRangeException {
		//  assign values
    	this.calculatedPoint = estimatedPoint;
    	// The angles go straight into KBearing as true-north radians. This class runs no
    	// DataVerifier check on them.
    	this.initialDirection = new KBearing(
    			initialDirection,
    			AngleReference.TRUE_NORTH);
    	this.finalDirection = new KBearing(
    			finalDirection,
    			AngleReference.TRUE_NORTH);
		// The report decides later access: only BELONGING exposes the point and the final
		// direction.
		this.pointReport = pointReport;
	}
	
	//	<
	//	Getters methods
	//	>
	/**
	 * getEstimatedPoint
	 * 
	 * Returns the estimated point
	 * 
	 * @return 								estimated point
	 */
	@Override
	public KGeoPoint2DReadOnlyInterface getEstimatedPoint() throws NotAvailableObjectException {
		KGeoPoint2DReadOnlyInterface result = null;
		//  check if available
		if(this.pointReport != KPointOnSegmentReport.BELONGING) {
			// not available
			TraceAccess.getInstance().warning("Try to get a not available object.");
			throw new NotAvailableObjectException("Try to get a not available object.");
		}
		//  belonging
		result = this.calculatedPoint;
		return result;
	}

	@Override
	public KBearingReadOnlyInterface getOriginDirection() {
		// The origin direction is always available, whatever the report.
		return this.initialDirection;
	}

	@Override
	public KBearingReadOnlyInterface getDestinationDirection() throws NotAvailableObjectException {
		KBearingReadOnlyInterface result = null;
		//  check if available
		if(this.pointReport != KPointOnSegmentReport.BELONGING) {
			// not available
			TraceAccess.getInstance().warning("Try to get a not available object.");
			throw new NotAvailableObjectException("Try to get a not available object.");
		}
		result = this.finalDirection;
		return result;
	}

	@Override
	public KPointOnSegmentReport getPointReport() {
		return this.pointReport;
	}
	
	@Override
	public String toString()
	{
		StringBuilder result = new StringBuilder();
		final String NEW_LINE = "\n";
		result.append("KPointAtDistanceData {");
    	result.append(NEW_LINE);
		result.append("Destination Point");
		result.append(NEW_LINE);
		result.append(this.calculatedPoint);
		result.append(NEW_LINE);
		result.append(" initial direction: ");
		result.append(this.initialDirection);
		result.append(NEW_LINE);
		result.append(" final direction: ");
		result.append(this.finalDirection);
		result.append(NEW_LINE);
		result.append(" pointOnSegment: ");
		result.append(this.pointReport);
		result.append(NEW_LINE);
		result.append("}");
		return result.toString();
	}
}
