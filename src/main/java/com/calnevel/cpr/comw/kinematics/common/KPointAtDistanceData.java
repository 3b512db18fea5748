package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.direction.KBearingReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KPointAtDistanceDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleReference;

/**
 * Class containing estimated point.
 */
class KPointAtDistanceData implements KPointAtDistanceDataReadOnlyInterface {
	//	<
	//	Instance attributes
	//	>
	/**
	 * contains the estimated point's coordinates and height above the local
	 * spherical Earth and associated accuracies
	 * */
	private KGeoPoint2D 	calculatedPoint;
	/**
	 * starting bearing of the arc
	 */
	private KBearing initialDirection;
	/**
	 * ending bearing of the arc
	 */
	private KBearing finalDirection;

	/**
	 * Returns the estimated point
	 * 
	 * @return the value of the estimated point
	 */
	public KGeoPoint2D getCalculatedPoint()
	{
		// This returns the concrete KGeoPoint2D, while getEstimatedPoint hands out the same object
		// through the read-only interface.
		return this.calculatedPoint;
	}

	//	<
	//	Constructor
	//	>
	/**
	 * Class constructor.
	 *
	 * @param estimatedPoint estimated point
	 * @param initialDirectionRad starting bearing of the arc (rad)
	 * @param finalDirectionRad endind bearing of the arc (rad)
	 * @throws OutOfRangeException an input value is out of range or is invalid
	 * (NaN)
	 */
	KPointAtDistanceData(KGeoPoint2D estimatedPoint,
			double initialDirectionRad,
			double finalDirectionRad)
					throws OutOfRangeException {
		//  assign values
		this.calculatedPoint = estimatedPoint;
		//  check the range
		if(!DataVerifier.isValidAzimuthRad(initialDirectionRad))
		{
			// The initial bearing is checked before the final one. When both are invalid, only the
			// initial-bearing error is traced and thrown.
			TraceAccess.getInstance().warning("Initial bearing out of range.");
			throw new OutOfRangeException("Initial bearing out of range.");
		}
		// Both bearings are stored against true north, so callers must pass true-north azimuths in
		// radians.
		this.initialDirection = new KBearing(
				initialDirectionRad,
				AngleReference.TRUE_NORTH);
		//  check the range
		if(!DataVerifier.isValidAzimuthRad(finalDirectionRad))
		{
			TraceAccess.getInstance().warning("Final bearing out of range.");
			throw new OutOfRangeException("Final bearing out of range.");
		}
		// This is reached only once both angles have passed isValidAzimuthRad, so a constructed
		// instance never holds an unchecked bearing.
		this.finalDirection = new KBearing(
				finalDirectionRad,
				AngleReference.TRUE_NORTH);
	}

	@Override
	public KGeoPoint2DReadOnlyInterface getEstimatedPoint()
	{
		// This is the same stored object as getCalculatedPoint, exposed only through the read-only
		// interface.
		return this.calculatedPoint;
	}

	@Override
	public KBearingReadOnlyInterface getOriginDirection()
	{
		return this.initialDirection;
	}

	@Override
	public KBearingReadOnlyInterface getDestinationDirection() {
		return this.finalDirection;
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
		result.append("}");
		return result.toString();
	}

	/**
	 * Returns the initial bearing of the arc
	 * 
	 * @return initial bearing of the arc
	 */
	public KBearing getInitialDirection()
	{
		return this.initialDirection;
	}

	/**
	 * Returns the final bearing of the arc
	 * 
	 * @return final bearing of the arc
	 */
	public KBearing getFinalDirection()
	{
		return this.finalDirection;
	}
}
