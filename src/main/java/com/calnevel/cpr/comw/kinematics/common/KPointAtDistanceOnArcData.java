package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.ArcPositionEnum;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;

/**
 * Class containing estimated point
 * 
 *
 */
class KPointAtDistanceOnArcData {
	//	<
	//	Instance attributes
	//	>
	/** contains the estimated point's coordinates and height above the local
	 * spherical Earth and associated accuracies */
	private KGeoPoint2D 	calculatedPoint;
	/** report */
	private ArcPositionEnum pointReport;

	/**
	 * Returns the estimated point on distance
	 * 
	 * @return the value of the estimated point on distance
	 */
	public KGeoPoint2D getCalculatedPoint()
	{
		// This returns the stored point whatever the report says. This class applies no
		// availability rule.
		return this.calculatedPoint;
	}

	//	<
	//	Constructor
	//	>
	/**
	 * Class constructor.
	 * 
	 * @param 	initialPoint			initial estimated point on distance
	 * @param 	report					initial estimated point report
	 * 
	 */
	KPointAtDistanceOnArcData(KGeoPoint2D initialPoint, 
			ArcPositionEnum report)
	{
		//  initialize values
		this.calculatedPoint = initialPoint;
		// Point and report are stored without validation, so either may be null. Callers must
		// check the report themselves.
		this.pointReport = report;
	}

	//	<
	//	Getters 
	//	>
	/**
	 * Returns the estimated point on distance
	 * 
	 * @return the estimated point
	 */
	public KGeoPoint2DReadOnlyInterface getEstimatedPoint()
	{
		// Unlike the segment variant, this has no dependency on the report and never throws.
		return this.calculatedPoint;
	}

	/**
	 * Returns estimated point on arc report
	 * 
	 * @return the estimated point on arc report
	 */
	public ArcPositionEnum getPointReport()
	{
		return this.pointReport;
	}
	
	@Override
	public String toString()
	{
		StringBuilder result = new StringBuilder();
		final String NEW_LINE = "\n";
		result.append("KPointAtDistanceOnArcData {");
    	result.append(NEW_LINE);
		result.append("Destination Point");
		result.append(NEW_LINE);
		result.append(this.calculatedPoint);
		result.append(NEW_LINE);
		result.append(" pointOnSegment: ");
		result.append(this.pointReport);
		result.append(NEW_LINE);
		result.append("}");
		return result.toString();
	}
}
