package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.point.KGeoPoint4DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KPointAtLevelDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;

/**
 * Class containing estimated point.
 * Used into GetPointAtLevel interface.
 */
class KPointAtLevelData implements KPointAtLevelDataReadOnlyInterface {
	//	<
	//	Instance attributes
	//	>
	
	/** contains the estimated point's coordinates and height above the local spherical Earth */
	private KGeoPoint4D								estimatedPoint;
	/** distance from the point relative to the pivot point to the point corresponding to the altitude selected as reference altitude */
	private double distance;
	
	/**
	 * Returns the distance from the point 
	 * 
	 * @return the value of the distance from the point
	 */
	public double getDistance()
	{
		return this.distance;
	}
	
	//	<
	//	Constructor
	//	>
	/**
	 * Class constructor.
	 *
	 * @param initialPoint			initial point (pivot point of the distance)
	 * @param distInitialToRefLevel	distance from the initial point to the point corresponding to the altitude selected as the reference altitude (m)
	 * @throws OutOfRangeException 	Input value is out of range or is invalid (NaN).
	 */
	KPointAtLevelData(KGeoPoint4D initialPoint,
			double distInitialToRefLevel) throws OutOfRangeException {
		//  assign values
		this.estimatedPoint = initialPoint;
		// The distance must pass isValidDistanceMeter. The point is already assigned, but on
		// failure the instance is never returned.
		if(!DataVerifier.isValidDistanceMeter(distInitialToRefLevel))
		{
			TraceAccess.getInstance().warning("Distance out of range.");
			throw new OutOfRangeException("Distance out of range.");
		}
		this.distance = distInitialToRefLevel;
	}
	
	// <
	// Getters
	// >
	@Override
	public KGeoPoint4DReadOnlyInterface getEstimatedPoint()
	{
		KGeoPoint4D result = null;
		// The point is returned exactly as given to the constructor, with no availability check,
		// and may be null.
		result = this.estimatedPoint;
		return result;
	}
	
	@Override
	public String toString()
	{
		StringBuilder result = new StringBuilder();
		final String NEW_LINE = "\n";
		result.append("KPointAtLevelData {");
		result.append(NEW_LINE);
		result.append(" predicted point: ");
		// Only the point is printed; the distance does not appear in this text.
		result.append(this.estimatedPoint);
		result.append(NEW_LINE);
		result.append("}");
		return result.toString();
	}
}
