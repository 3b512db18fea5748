package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.point.KVertexReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataConverter;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.comw.kinematics.utility.geoparameter.ThresholdParameters;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;

/**
 * Not linked to any business concept.</br>
 * The KVertex class is a kinematics data class.</br>
 * The KVertex class defines the notion of vertex involved in an arc trajectory.
 * 
 */
class KVertex implements KVertexReadOnlyInterface
{
	/**
	 * The vertex geographical point.
	 */
	private KGeoPoint2D point;
	/**
	 * The vertex arc angle (rad) (between the two tangents at the vertex).
	 */
	private double arcAngle;

	/**
	 * This returns the stored point itself, not a copy.
	 */
	public KGeoPoint2D getPoint() {
		return point;
	}

	/**
	 * Constructor.
	 * 
	 * @param point   The point matching with the vertex.
	 * @param angle   The vertex arc angle (between the two tangents at the vertex).
	 * 
	 * @exception InvalidParameterException 
	 */
	KVertex(GeoPoint2DReadOnlyInterface point, int angle)
			throws InvalidParameterException {
		super();
		// The point is copied before the angle is checked, so an invalid point fails first. An
		// invalid angle still throws before the vertex is usable.
		this.point = new KGeoPoint2D(point);
		// Only the magnitude is compared with the threshold below, so larger negative angles keep
		// their sign.
		if (DataVerifier.isValidArcAngle(angle)) {
			// Convert the mSEC angle value into RAD angle value, angles up to 1800000 mSEC count as zero
			this.arcAngle = (Math.abs(angle) <= ThresholdParameters.ERROR_ANGLE_TO_DEFINE_ARC_MSEC_THRESHOLD) ? 0.0
					: DataConverter.convMillisecToRad(angle);
		} else {
			// Incorrect angle.
			TraceAccess.getInstance().warning("Arc angle out of range.");
			throw new InvalidParameterException("Arc angle out of range.");
		}
	}

	/**
	 * Constructor.
	 * 
	 * @param latitude   The point latitude in millisecond.
	 * @param longitude   The point longitude in millisecond.
	 * @param angle   The vertex arc angle (between the two tangents at the vertex).
	 * 
	 * @exception InvalidParameterException
	 */
	KVertex(int latitude, int longitude, int angle)
			throws InvalidParameterException {
		super();
		// The same angle rules apply as in the constructor above. The point is built from raw
		// latitude and longitude in millisecond.
		this.point = new KGeoPoint2D(latitude, longitude);
		if (DataVerifier.isValidArcAngle(angle)) {
			// Convert the mSEC angle value into RAD angle value, angles up to 1800000 mSEC count as zero
			this.arcAngle = (Math.abs(angle) <= ThresholdParameters.ERROR_ANGLE_TO_DEFINE_ARC_MSEC_THRESHOLD) ? 0.0
					: DataConverter.convMillisecToRad(angle);
		} else {
			// Incorrect angle.
			TraceAccess.getInstance().warning("Arc angle out of range.");
			throw new InvalidParameterException("Arc angle out of range.");
		}
	}

	@Override
	public int getLatitude() {
		int result = 0;
		// Latitude is kept in radians and converted back to millisecond on each call.
		result =  DataConverter.convRadToMillisec(this.point.getLatitudeRad());
		return result;
	}

	@Override
	public int getLongitude() {
		int result = 0;
		result =  DataConverter.convRadToMillisec(this.point.getLongitudeRad());
		return result;
	}

	@Override
	public int getArcAngle() {
		int result = 0;
		// This returns 0 for any angle that fell within the zero threshold in the constructor, not
		// the original input.
		result =  DataConverter.convRadToMillisec(this.arcAngle);
		return result;
	}
	
	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		String NEW_LINE = "\n";

		result.append("  KVertex {");
		result.append(NEW_LINE);

		result.append(this.point);
		result.append(NEW_LINE);

		result.append(" arc angle: ");
		result.append(DataConverter.formatRadToString(this.arcAngle));
		result.append(NEW_LINE);
		
		result.append("            ");
		// The same arc angle is shown in radians, millisecond and decimal degrees.
		result.append(DataConverter.convRadToMillisec(this.arcAngle));
		result.append(" msec");
		result.append(NEW_LINE);
		
		result.append("            ");
		result.append(DataConverter.convRadToDecDegree(this.arcAngle));
		result.append(" deg");
		result.append(NEW_LINE);
		
		result.append("  }");
		

		return (result.toString());
	}

	/**
	 * Getter
	 * 
	 * @return The vertex arc angle in rad.
	 */
	double getArcAngleRad() {
		return this.arcAngle;
	}


}
