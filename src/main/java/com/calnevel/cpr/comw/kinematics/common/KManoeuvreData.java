package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.direction.KBearingReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.enumeration.KManoeuvreReport;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KManoeuvreDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KCircleReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.NotAvailableObjectException;

/**
 * Contains information for manoeuvre.<br>
 * This class contains a virages what aircraft can use to get on desired band.<br>
 * There might be other estimated flight parameters such as distance between current
 * position and start manoeuvre, level and bearing for manoeuvre.
 * Only the manoeuvre itself is calculated.
 * <b>Aggregation</b><br>
 * - no<br>
 *
 * <b>Associations</b><br>
 * - no<br>
 * 
 * <b>Attributes</b><br>
 * - manoeuvre: estimated manoeuvre.<br>
 * - resultTangentPoint: ending point of manoeuvre.<br>
 * - circle: plan for manoeuvre.<br>
 * </p>
 */
class KManoeuvreData implements KManoeuvreDataReadOnlyInterface{

	/**
	 * arc that connects ownship with target manoeuvre
	 */
	private KCircle circle;

	/**
	 * point to which ownship landed with given speed and direction with time to on
	 */
	private KGeoPoint2D resultTangentPoint;

	/**
	 * Estimated Manoeuvre report
	 */
	private KManoeuvreReport manoeuvre;
	
	/**
	 * These package getters return the fields without checking the report, unlike getCircleData
	 * and getTangentPoint.
	 */
	public KCircle getCircle() {
		return circle;
	}

	public KGeoPoint2D getResultTangentPoint() {
		return resultTangentPoint;
	}

	public KManoeuvreReport getManoeuvre() {
		return manoeuvre;
	}


	/**
	 * Constructs a manoeuvre.<br>
	 * This constructor creates an instance that specifies a manoeuvre that allows
	 * aircraft to get on track having given initial heading and speed.
	 * @param i_circle arc of the manoeuvre
	 * @param i_tangentPoint ending point of the manoeuvre
	 * @param i_manoeuvreReport Estimated Manoeuvre report
	 */
	KManoeuvreData(KCircle i_circle, KGeoPoint2D i_tangentPoint, KManoeuvreReport i_manoeuvreReport){
		// Nothing is validated or copied here; the stored report alone decides whether the circle
		// and tangent point are exposed through the interface.
		this.circle = i_circle;
		this.resultTangentPoint = i_tangentPoint;
		this.manoeuvre = i_manoeuvreReport;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public KCircleReadOnlyInterface getCircleData() throws NotAvailableObjectException {
		KCircleReadOnlyInterface result = null;
		// Only VALID_MANOEUVRE exposes the circle. Any other report, including null, logs a
		// warning and throws.
		if (this.manoeuvre !=KManoeuvreReport.VALID_MANOEUVRE) {
			TraceAccess.getInstance().warning("Try to get a not available object.");
			throw new NotAvailableObjectException("Try to get a not available object.");
		}else{
			result = this.circle;
		}
		
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public KGeoPoint2DReadOnlyInterface getTangentPoint() throws NotAvailableObjectException {
		KGeoPoint2DReadOnlyInterface result = null;
		// This uses the same rule as getCircleData: the point is available only for
		// VALID_MANOEUVRE.
		if (this.manoeuvre !=KManoeuvreReport.VALID_MANOEUVRE) {
			TraceAccess.getInstance().warning("Try to get a not available object.");
			throw new NotAvailableObjectException("Try to get a not available object.");
		} else {
			// The stored point object itself is returned, seen through its read-only interface.
			result = this.resultTangentPoint;
		}
		
		return result;
	}

	// not calculated: always unavailable
	@Override
	public KGeoPoint2DReadOnlyInterface getPredictedStartPoint() throws NotAvailableObjectException {
		// Each call logs a warning before throwing, whatever the report is.
		TraceAccess.getInstance().warning("Try to get a not available object.");
		throw new NotAvailableObjectException("Try to get a not available object.");
	}

	// not calculated: always unavailable
	@Override
	public double getDistancePredictedStartPoint() throws NotAvailableObjectException {
		TraceAccess.getInstance().warning("Try to get a not available object.");
		throw new NotAvailableObjectException("Try to get a not available object.");
	}

	// not calculated: always unavailable
	@Override
	public KBearingReadOnlyInterface getPredictedInitialHeading() throws NotAvailableObjectException {
		TraceAccess.getInstance().warning("Try to get a not available object.");
		throw new NotAvailableObjectException("Try to get a not available object.");
	}

	@Override
	public KManoeuvreReport getManoeuvreReport() {
		// The stored report is returned exactly as given to the constructor, including null; the
		// initial value is always replaced.
		KManoeuvreReport result = KManoeuvreReport.INVALID_MANOEUVRE;
		result = this.manoeuvre;
		return result;
	}

	/**
	 * return a string representation of the object.<br>
	 * @return string representation of the object 
	 */
	@Override
	public String toString(){
		// Circle and tangent point are printed whatever the report says, using their own toString;
		// a null field prints as "null".
		StringBuilder result = new StringBuilder();
		final String NEW_LINE = "\n";

		result.append("KManoeuvreData {");
		result.append(NEW_LINE);
		
		result.append(" circle manoeuvre: ");
		result.append(NEW_LINE);
		result.append(this.circle);
		result.append(NEW_LINE);
		
		result.append(" tangent point: ");
		result.append(NEW_LINE);
		result.append(this.resultTangentPoint);
		result.append(NEW_LINE);
		
		result.append(" manoeuvre report: ");
		result.append(NEW_LINE);
		result.append(this.manoeuvre);
		result.append(NEW_LINE);
		
		result.append("}");
		
		return result.toString();
	}
}
