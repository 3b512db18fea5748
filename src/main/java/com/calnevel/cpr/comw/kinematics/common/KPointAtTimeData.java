package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.point.KGeoPoint4DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KPointAtTimeDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;

/**
 * Class containing estimated point.
 * Used into GetPointAtTime interface.
 * 
 *
 */
class KPointAtTimeData implements KPointAtTimeDataReadOnlyInterface {
	//	<
	//	Instance attributes
	//	>
	/** contains the estimated point's coordinates and height above the local spherical Earth */
	private KGeoPoint4D								estimatedPoint;
	/** segment identifier the estimated point belongs to */
	private int segmentIdentifier;
	/** distance from the point relative to the initial point (meters) */
	private double distance;
	/** number of discontinuity */
	private int numberDiscontinuity;

	/**
	 * Returns the identifier of the segment the estimated point belongs to 
	 * 
	 * @return the identifier of the segment the estimated point belongs to
	 */
	public int getSegmentIdentifier()
	{
		return this.segmentIdentifier;
	}
	
	/**
	 * Returns the distance from the point 
	 * 
	 * @return the value of the distance from the point
	 */
	public double getDistance()
	{
		return this.distance;
	}
	
	/**
	 * Returns the number of discontinuity
	 * 
	 * @return the number of discontinuity
	 */
	public int getNumberDiscontinuity()
	{
		return this.numberDiscontinuity;
	}
	
	//	<
	//	Constructor
	//	>
	/**
	 * Class constructor.
	 *
	 * @param point						estimated point
	 * @param segmentID					segment identifier the estimated point belongs to
	 * @param distInitialToRefTime		distance from the point relative to the initial point to the point related to the reference time (meters)
	 * @param numberDiscontinuity		number of discontinuity 
	 * @throws OutOfRangeException		Input value is out of range or is invalid (NaN).
	 */
	KPointAtTimeData(KGeoPoint4D point,
			int segmentID,
			double distInitialToRefTime,
			int numberDiscontinuity) throws OutOfRangeException {
		//  assign values
		this.estimatedPoint = point;
		// The segment identifier is checked before the distance. With both invalid, the segment
		// error is the one thrown.
		if(segmentID < 0)
		{
			//  segment identifier out of range
			TraceAccess.getInstance().warning("Segment identifier out of range.");
			throw new OutOfRangeException("Segment identifier out of range.");
		}
		this.segmentIdentifier = segmentID;
		// The distance is validated with the same rule as KPointAtLevelData. The point is assigned
		// before either check.
		if(!DataVerifier.isValidDistanceMeter(distInitialToRefTime))
		{
			TraceAccess.getInstance().warning("Distance out of range.");
			throw new OutOfRangeException("Distance out of range.");
		}
		this.distance = distInitialToRefTime;
		// The discontinuity count is stored without any range check, so negative values are kept.
		this.numberDiscontinuity = numberDiscontinuity;
	}
	
	// <
	// Getters
	// >
	@Override
	public KGeoPoint4DReadOnlyInterface getEstimatedPoint()
	{
		// The point is returned as given, with no check on segment or distance.
		return this.estimatedPoint;
	}
	
	@Override
	public String toString()
	{
		StringBuilder result = new StringBuilder();
		final String NEW_LINE = "\n";
		result.append("KPointAtTimeData {");
		result.append(NEW_LINE);
		result.append(" predicted point: ");
		// Only the point is printed; segment, distance and discontinuity count are left out.
		result.append(this.estimatedPoint);
		result.append(NEW_LINE);
		result.append("}");
		return result.toString();
	}
}
