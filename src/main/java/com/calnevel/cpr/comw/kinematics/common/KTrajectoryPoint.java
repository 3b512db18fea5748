package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.direction.KBearingReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint3DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint4DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KTrajectoryPointReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KPointAtDistanceDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataConverter;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.NotAvailableValues;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.BearingReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint3DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint4DReadOnlyInterface;

/** 
 * Not linked to any business concept.</br>
 * The KTrajectoryPoint class is a kinematics data class.</br>
 * The KTrajectoryPoint class defines the methods concerning a point extracted from a list of point belonging to 
 * a 4DTrajectory2 object.
 * 
 */
class KTrajectoryPoint implements KTrajectoryPointReadOnlyInterface
{
	/**
	 * A 4D KGeoPoint4D point.
	 */
	private KGeoPoint4D point4D;
	/**
	 * The actual time.
	 */
	private long actualTime;
	/**
	 * The speed in m/evot.
	 */
	private double speed;
	/**
	 * The turns flag of the trajectory point.
	 */
	private boolean turn;
	/**
	 * The before discontinuity flag of the trajectory point.
	 */
	private boolean beforeDiscontinuity;
	/**
	 * The holding entry point flag of the trajectory point.
	 */
	private boolean holdingEntryPoint;
	/**
	 * The transition flag of the trajectory point.
	 */
	private boolean transition;
	/**
	 * A flag describing if the point is a projection of
	 * an expanded route point.
	 */
	private boolean expandedRoutePoint;

	/**
	 * Constructor.
	 * 
	 * @param point   The 4D point of reference.
	 * @param actualTime   The actual time.
	 * @param speed   The speed at the point in tenths of knot.
	 * @param beforeDiscontinuity   The before discontinuity flag of the trajectory point.
	 * @param transition   The transition flag of the trajectory point.
	 * @param expandedRoutePoint     A flag describing whether the point is a projection of an expanded route point or not.
	 * 
	 * @exception InvalidParameterException
	 */
	KTrajectoryPoint(GeoPoint4DReadOnlyInterface point, long actualTime,
			int speed, boolean beforeDiscontinuity, boolean transition,
			boolean expandedRoutePoint)
			throws InvalidParameterException {
		super();
		// The point is copied into a new KGeoPoint4D before time and speed are checked, so an
		// invalid point fails first. In this overload holdingEntryPoint is always false.
		this.point4D = new KGeoPoint4D(point);
		// -2000000000L is accepted alongside valid times. toString prints it as NOT AVAILABLE, so
		// it marks an unknown actual time rather than a real instant.
		if (DataVerifier.isValidTime(actualTime)
				|| actualTime == NotAvailableValues.TIME_NOT_AVAILABLE) {
			this.actualTime = actualTime;
		} else {
			// The warning is traced before the throw. A bad time throws before the speed is
			// checked.
			TraceAccess.getInstance().warning("Actual Time out of range.");
			throw new InvalidParameterException("Actual Time out of range.");
		}
		if (DataVerifier.isValidSpeedTenthsKnot(speed)) {
			// Speed is stored in m/evot, not in the tenths of knot given here.
			this.speed = DataConverter.convTenthsKnotToMeterEvot(speed);
		} else {
			TraceAccess.getInstance().warning("Speed out of range.");
			throw new InvalidParameterException("Speed out of range.");
		}
		// Every new point starts as a non-turn point. Only setTurn changes this flag.
		this.turn = false;
		this.beforeDiscontinuity = beforeDiscontinuity;
		this.holdingEntryPoint = false;
		this.transition = transition;
		this.expandedRoutePoint = expandedRoutePoint;
	}

	/**
	 * Constructor.
	 * 
	 * @param point   The 4D point of reference.
	 * @param actualTime   The actual time.
	 * @param speed   The speed at the point in tenths of knot.
	 * @param beforeDiscontinuity   The before discontinuity flag of the trajectory point.
	 * @param holdingEntryPoint   The holding entry point flag of the trajectory point.
	 * @param transition   The transition flag of the trajectory point.
	 * @param expandedRoutePoint     A flag describing whether the point is a projection of an expanded route point or not.
	 * 
	 * @exception InvalidParameterException
	 */
	KTrajectoryPoint(GeoPoint4DReadOnlyInterface point, long actualTime,
			int speed, boolean beforeDiscontinuity, boolean holdingEntryPoint,
			boolean transition, boolean expandedRoutePoint)
			throws InvalidParameterException {
		super();
		// This overload runs the same checks as the one above but takes holdingEntryPoint instead
		// of fixing it to false.
		this.point4D = new KGeoPoint4D(point);
		if (DataVerifier.isValidTime(actualTime)
				|| actualTime == NotAvailableValues.TIME_NOT_AVAILABLE) {
			this.actualTime = actualTime;
		} else {
			TraceAccess.getInstance().warning("Actual Time out of range.");
			throw new InvalidParameterException("Actual Time out of range.");
		}
		if (DataVerifier.isValidSpeedTenthsKnot(speed)) {
			this.speed = DataConverter.convTenthsKnotToMeterEvot(speed);
		} else {
			TraceAccess.getInstance().warning("Speed out of range.");
			throw new InvalidParameterException("Speed out of range.");
		}
		this.turn = false;
		this.beforeDiscontinuity = beforeDiscontinuity;
		this.holdingEntryPoint = holdingEntryPoint;
		this.transition = transition;
		this.expandedRoutePoint = expandedRoutePoint;
	}

	/**
	 * Constructor.
	 * 
	 * @param geoPosition   The geographical position of reference.
	 * @param level   The level of reference.
	 * @param estimatedTime   The estimated time of reference.
	 * @param actualTime   The actual time.
	 * @param speed   The speed at the point in tenths of knot.
	 * @param beforeDiscontinuity   The before discontinuity flag of the trajectory point.
	 * @param transition   The transition flag of the trajectory point.
	 * @param expandedRoutePoint     A flag describing whether the point is a projection of an expanded route point or not.
	 * 
	 * @exception InvalidParameterException
	 */
	KTrajectoryPoint(GeoPoint2DReadOnlyInterface geoPosition, float level,
			long estimatedTime, long actualTime, int speed,
			boolean beforeDiscontinuity, boolean transition,
			boolean expandedRoutePoint)
			throws InvalidParameterException {
		super();
		// The 4D point is built from the raw latitude and longitude values, the level and the
		// estimated time. geoPosition itself is not kept.
		this.point4D = new KGeoPoint4D(geoPosition.getLatitude().getValue(),
				geoPosition.getLongitude().getValue(), level, estimatedTime);
		if (DataVerifier.isValidTime(actualTime)
				|| actualTime == NotAvailableValues.TIME_NOT_AVAILABLE) {
			this.actualTime = actualTime;
		} else {
			TraceAccess.getInstance().warning("Actual Time out of range.");
			throw new InvalidParameterException("Actual Time out of range.");
		}
		if (DataVerifier.isValidSpeedTenthsKnot(speed)) {
			this.speed = DataConverter.convTenthsKnotToMeterEvot(speed);
		} else {
			TraceAccess.getInstance().warning("Speed out of range.");
			throw new InvalidParameterException("Speed out of range.");
		}
		this.turn = false;
		this.beforeDiscontinuity = beforeDiscontinuity;
		// Without a holdingEntryPoint argument the flag is always false.
		this.holdingEntryPoint = false;
		this.transition = transition;
		this.expandedRoutePoint = expandedRoutePoint;
	}

	/**
	 * Constructor.
	 * 
	 * @param geoPosition   The geographical position of reference.
	 * @param level   The level of reference.
	 * @param estimatedTime   The estimated time of reference.
	 * @param actualTime   The actual time.
	 * @param speed   The speed at the point in tenths of knot.
	 * @param beforeDiscontinuity   The before discontinuity flag of the trajectory point.
	 * @param holdingEntryPoint   The holding entry point flag of the trajectory point.
	 * @param transition   The transition flag of the trajectory point.
	 * @param expandedRoutePoint     A flag describing whether the point is a projection of an expanded route point or not.
	 * 
	 * @exception InvalidParameterException
	 */
	KTrajectoryPoint(GeoPoint2DReadOnlyInterface geoPosition, float level,
			long estimatedTime, long actualTime, int speed,
			boolean beforeDiscontinuity, boolean holdingEntryPoint,
			boolean transition, boolean expandedRoutePoint)
			throws InvalidParameterException {
		super();
		// This overload builds the point the same way as the one above and also takes
		// holdingEntryPoint.
		this.point4D = new KGeoPoint4D(geoPosition.getLatitude().getValue(),
				geoPosition.getLongitude().getValue(), level, estimatedTime);
		if (DataVerifier.isValidTime(actualTime)
				|| actualTime == NotAvailableValues.TIME_NOT_AVAILABLE) {
			this.actualTime = actualTime;
		} else {
			TraceAccess.getInstance().warning("Actual Time out of range.");
			throw new InvalidParameterException("Actual Time out of range.");
		}
		if (DataVerifier.isValidSpeedTenthsKnot(speed)) {
			this.speed = DataConverter.convTenthsKnotToMeterEvot(speed);
		} else {
			TraceAccess.getInstance().warning("Speed out of range.");
			throw new InvalidParameterException("Speed out of range.");
		}
		this.turn = false;
		this.beforeDiscontinuity = beforeDiscontinuity;
		this.holdingEntryPoint = holdingEntryPoint;
		this.transition = transition;
		this.expandedRoutePoint = expandedRoutePoint;
	}

	/**
	 * Gives the distance between the 3D point of this trajectory point and a specific point of reference.
	 * 
	 * @param refPoint   The reference point.
	 * 
	 * @return   The distance between the points.
	 */
	@Override
	public double computeDistanceBetweenPoints(GeoPoint3DReadOnlyInterface refPoint)
			throws InvalidParameterException, InternalConstructionException{
		double result = 0;
		// This relies on getPoint3D returning a KGeoPoint3D; any other implementation makes the
		// cast throw ClassCastException. Only the 3D position is used, not the time.
		KGeoPoint3D refPoint3D = (KGeoPoint3D) this.point4D.getPoint3D();
		result = refPoint3D.computeDistanceBetweenPoints(refPoint);

		return result;
	}
	
	/**
	 * Gives the distance between the 3D point of this trajectory point and a specific KGeoPoint3D of reference.
	 * 
	 * @param refPoint   The reference point.
	 * 
	 * @return The distance between the points.
	 */
	@Override
	public double computeDistanceBetweenPoints(KGeoPoint3DReadOnlyInterface refPoint)
			throws InternalConstructionException{
		
		double result = 0;
		
		// The same cast rule applies here, for a kinematics-side reference point.
		KGeoPoint3D refPoint3D = (KGeoPoint3D) this.point4D.getPoint3D();
		result = refPoint3D.computeDistanceBetweenPoints(refPoint);
		
		return result;
	}

	@Override
	public KGeoPoint4DReadOnlyInterface getPoint4D() {
		return this.point4D;
	}

	@Override
	public long getActualTime() {
		return actualTime;
	}

	@Override
	public KGeoPoint3DReadOnlyInterface getPoint3D() {
		return this.point4D.getPoint3D();
	}

	@Override
	public long getTime() {
		return this.point4D.getTime();
	}

	@Override
	public KGeoPoint2DReadOnlyInterface getPoint2D() {
		return this.point4D.getPoint2D();
	}

	@Override
	public float getLevel() {
		return this.point4D.getLevel();
	}

	@Override
	public KPointAtDistanceDataReadOnlyInterface getPointAtDistanceAlongDirection(
			BearingReadOnlyInterface refBearing, double geoDistance)
			throws InvalidParameterException, InternalConstructionException {
		// The result comes from the 4D point alone. Speed and flags of this trajectory point play
		// no part.
		return this.point4D.getPointAtDistanceAlongDirection(refBearing, geoDistance);
		
	}

	@Override
	public KPointAtDistanceDataReadOnlyInterface getPointAtDistanceAlongDirection(
			KBearingReadOnlyInterface refBearing, double geoDistance)
			throws InvalidParameterException, InternalConstructionException {
		return this.point4D.getPointAtDistanceAlongDirection(refBearing, geoDistance);
	}

	@Override
	public int getLatitude() {
		return this.point4D.getLatitude();
	}

	@Override
	public int getLongitude() {
		return this.point4D.getLongitude();
	}

	@Override
	public int getSpeed() {
		int result = 0;
		// The stored m/evot value is converted back on each call, so this returns the converted
		// value, not the constructor argument.
		result = DataConverter.convMeterEvotToTenthsKnot(this.speed);
		return result;
	}

	@Override
	public boolean isBeforeDiscontinuity() {
		return this.beforeDiscontinuity;
	}

	@Override
	public boolean isHoldingEntryPoint() {
		return this.holdingEntryPoint;
	}

	@Override
	public boolean isTransition() {
		return this.transition;
	}

	@Override
	public boolean isExpandedRoutePoint() {
		return this.expandedRoutePoint;
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		String				NEW_LINE   = "\n";
	
		result.append("KTrajectoryPoint {");
		result.append(NEW_LINE);
		
		result.append(this.point4D);
		result.append(NEW_LINE);
		
		result.append(" actual time: ");
		// The not-available actual time marker prints as text instead of a number.
		if(this.actualTime == NotAvailableValues.TIME_NOT_AVAILABLE){
			result.append("NOT AVAILABLE");
			result.append(NEW_LINE);
		}
		else{
			result.append(this.actualTime);
			result.append(" evt");
			result.append(NEW_LINE);
		}
		
		result.append(" speed: ");
		// Speed is printed in both units: converted tenths of knot first, then the stored m/evot
		// value.
		result.append(DataConverter.convMeterEvotToTenthsKnot(this.speed));
		result.append(" tenths of knot");
		result.append(NEW_LINE);
		result.append("         ");
		result.append(this.speed);
		result.append(" meter per evot");
		result.append(NEW_LINE);
		
		result.append(" is before a discontinuity: ");
		result.append(this.beforeDiscontinuity);
		result.append(NEW_LINE);
		
		
		result.append(" is equal to the entry point of an Holding: ");
		result.append(this.holdingEntryPoint);
		result.append(NEW_LINE);
		
		
		result.append(" is a transition point before ADEP or after ADES: ");
		result.append(this.transition);
		result.append(NEW_LINE);
		
		result.append(" is derived from an expanded route point: ");
		result.append(this.expandedRoutePoint);
		result.append(NEW_LINE);
		
		
		result.append("}");
		
		return(result.toString());
	}

	/**
	 * Getter
	 * 
	 * @return The speed in m/evot.
	 */
	double getSpeedMeterEvot() {
		// This returns the stored value without conversion, unlike getSpeed.
		return this.speed;
	}

	/**
	 * Getter
	 * 
	 * @return true if the trajectory point is a turn point.
	 */
	boolean isTurn() {
		return this.turn;
	}

	/**
	 * Setter
	 * 
	 * @param turnValue   a boolean to trigger turn flag to true or false.
	 */
	void setTurn(boolean turnValue) {
		// This is not on the read-only interface. Only code in this package can mark a point as a
		// turn.
		this.turn = turnValue;
	}
	
}
