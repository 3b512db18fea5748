package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KOrthogonalProjectionReport;
import com.calnevel.cpr.comw.kinematics.enumeration.VerticalPositionSegmentEnum;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KOrthogonalProjectionDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataConverter;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.NotAvailableObjectException;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;

/**
 * This class represents the Orthogonal Projection Data type.
 *
 */
class KOrthogonalProjectionData implements KOrthogonalProjectionDataReadOnlyInterface {

	
	/**
	 * the orthogonal projection point
	 * 
	 */
	private KGeoPoint2D projPoint;
	/**
	 * type of the projection point respect to the segment
	 */
	private KOrthogonalProjectionReport orthogonalProjectionReport;
	private VerticalPositionSegmentEnum orthogonalProjectionPositionEnum;
	/**
	 * orthogonal distance in meter between the reference point and the projection point
	 * 
	 */
	
	private double projectedPointDistance;

	
	/**
	 * returns a KGeoPoint2D()
	 * @return the orthogonal projectionPoint
	 */
	public KGeoPoint2D getProjPoint() {
		// Unlike getProjectedPoint, this returns the point whatever the report, so callers must
		// check the report themselves.
		return this.projPoint;
	}




	/**
	 * returns the VerticalPositionSegmentEnum in which the input point is located
	 * @return the enumeration that sets the vertical position
	 */
	public VerticalPositionSegmentEnum getOrthogonalProjectionPositionEnum() {
		return orthogonalProjectionPositionEnum;
	}



	/**
	 * @param point
	 *            2D point projected orthogonally on the mid-plane of segment
	 * @param projectionAttribute
	 *            type of projectionPoint respect to flat rectangular segment
	 * @param orthogonalProjPosition
	 *            projectionPoint position along vertical direction respect
	 *            to the mid-plane of rectangular segment
	 * @param distReferenceToProjPoint
	 *            orthogonal distance between referencePoint and the
	 *            projectionPoint
	 * @throws OutOfRangeException
	 *             thrown if the data given on the parameters do not fall
	 *             within limits
	 */
	KOrthogonalProjectionData(final KGeoPoint2D point,
							  final KOrthogonalProjectionReport projectionAttribute,
							  final VerticalPositionSegmentEnum orthogonalProjPosition,
							  final double distReferenceToProjPoint)
			throws OutOfRangeException {
		super();
		this.projPoint = point;
		this.orthogonalProjectionReport = projectionAttribute;
		this.orthogonalProjectionPositionEnum = orthogonalProjPosition;
		// The point, report and position are stored without checks; only the distance is
		// validated, in meters. Validation happens for every report, including those whose
		// distance is later not available. On failure the constructor throws and no object is
		// returned.
		if (!DataVerifier.isValidDistanceMeter(distReferenceToProjPoint)) {
			// out of distance limit
			TraceAccess.getInstance().warning("Distance out of range.");
			throw new OutOfRangeException("Distance out of range.");
		}
		// Kept in meters. getProjectedPointDistance and toString convert it to nautical miles on
		// every read.
		this.projectedPointDistance = distReferenceToProjPoint;
	}

	/**
	 * @return projectedPoint of type KGeoPoint2DReadOnlyInterface, that is an interface
	 *         of KGeoPoint2D
	 * @throws NotAvailableObjectException
	 *             raised when projection status is other than
	 *             KOrthogonalProjectionReport.BELONGING_TO_SEGMENT
	 */
	@Override
	public KGeoPoint2DReadOnlyInterface getProjectedPoint() throws NotAvailableObjectException {
		KGeoPoint2D result = null;

		// Only BELONGING_TO_SEGMENT exposes the point; any other report, including null, throws.
		if (this.orthogonalProjectionReport != KOrthogonalProjectionReport.BELONGING_TO_SEGMENT) {

			// raise exception
			TraceAccess.getInstance().warning("Try to get a not available object.");
			throw new NotAvailableObjectException("Try to get a not available object.");

		} else {

			result = this.projPoint;

		}

		return result;
	}

	/**
	 * @return type of projectionPoint respect to flat rectangular segment.
	 */
	@Override
	public KOrthogonalProjectionReport getOrthogonalProjectionReport() {
		return this.orthogonalProjectionReport;
	}

	/**
	 * @return distance of the projection point in NM.
	 * @throws NotAvailableObjectException raised when projection status is other than
	 *             KOrthogonalProjectionReport.BELONGING_TO_SEGMENT
	 */
	@Override
	public double getProjectedPointDistance() throws NotAvailableObjectException {
		double result = 0.0;

		// Same gate as getProjectedPoint. The result is in nautical miles, while the stored value
		// and its validation are in meters.
		if (this.orthogonalProjectionReport != KOrthogonalProjectionReport.BELONGING_TO_SEGMENT) {

			// raise exception
			TraceAccess.getInstance().warning("Try to get a not available object.");
			throw new NotAvailableObjectException("Try to get a not available object.");

		} else {

			result = DataConverter.convMeterToNM(this.projectedPointDistance);

		}

		return result;
	}

	/**
	 * Override the toString() method to provide formatted data in a String.
	 *
	 * @return the formatted String
	 */
	@Override
	public String toString() {
		final StringBuilder result = new StringBuilder();

		final String NEW_LINE = "\n";

		result.append("KOrthogonalProjectionData {");
		result.append(NEW_LINE);

		result.append(" orthogonalProjection: ");
		result.append(this.orthogonalProjectionReport);
		result.append(NEW_LINE);

		// Mirrors the getters' gate, so toString never throws for a missing point. The distance is
		// printed in nautical miles, then in meters.
		if (this.orthogonalProjectionReport != KOrthogonalProjectionReport.BELONGING_TO_SEGMENT) {
			result.append(" Projected Point: ");
			result.append("Not available");
			result.append(NEW_LINE);

			result.append(" Distance from projected point: ");
			result.append("Not available");
			result.append(NEW_LINE);
		} else {
			result.append(" Projected Point");
			result.append(NEW_LINE);
			result.append(this.projPoint);
			result.append(NEW_LINE);

			result.append(" Distance from projected point: ");
			result.append(DataConverter.convMeterToNM(this.projectedPointDistance));
			result.append(" NM");
			result.append(NEW_LINE);

			result.append("         ");
			result.append(this.projectedPointDistance);
			result.append(" mt");
		}
		result.append("}");

		return result.toString();
	}

}
