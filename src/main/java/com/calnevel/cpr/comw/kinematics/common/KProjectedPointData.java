package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.direction.KBearingReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.enumeration.KProjectedPointAttribute;
import com.calnevel.cpr.comw.kinematics.enumeration.KProjectionReport;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint4DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KProjectedPointDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataConverter;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.NotAvailableValues;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.NotAvailableObjectException;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleReference;

/**
 * The elements of the class depend on the point attribute. 
 * If the attribute is not <CODE>NO_ATTRIBUTE</CODE><BR>
 * getters access an object, otherwise the access is restricted and
 * an exception is thrown.
 * Projected point contains:
 * <UL>
 * <LI>A segment identifier</LI>
 * <LI>A projected point among the points of a segment that is nearest to a reference 
 * position.</LI>
 * <LI>The distance between the reference point and the projected point.</LI>
 * <LI>The speed values are named ground track, speed and vertical rate.</LI> 
 * </UL>
 *
 */
class KProjectedPointData 
implements KProjectedPointDataReadOnlyInterface {
	
	//owns returned object
	private KBearing groundTrack;
	private KGeoPoint4D projectedPoint;
	private KProjectedPointAttribute projectedPointAttribute;
	private double projectedPointDistance;
	private KProjectionReport projectionReport;
	private int segmentIdentifier;
	private double speed;
	private double verticalRate;
	
	/**
	 * Constructs projected point data object.
	 * @param tmpPoint X and Y obtained by latitude and longitude angles in decimal form, respectively, and
	 * Z is the altitude in mt.
	 * @param tmpGroundTrack ground track in rad
	 * @param tmpProjectedPointDistance the distance between the reference point and the projected one in mt
	 * @param tmpProjectedPointAttribute the projected point attribute
	 * @param tmpSegmentID the segment identifier of a projected point
	 * @param tmpProjectionReport projection report
	 * @param tmpSpeed in meter per evot
	 * @param tmpVerticalRate in meter per evot
	 * @throws OutOfRangeException if some parameter is out of a valid domain
	 */
	KProjectedPointData(
			KGeoPoint4D tmpPoint,
			double tmpGroundTrack,
			double tmpProjectedPointDistance,
			KProjectedPointAttribute tmpProjectedPointAttribute, 
			int tmpSegmentID,
			KProjectionReport tmpProjectionReport,
			double tmpSpeed,
			double tmpVerticalRate) throws OutOfRangeException {
		
		super();

		// Point, attribute and report are stored unchecked and by reference. A null point is
		// accepted.
		projectedPoint = tmpPoint;
		projectedPointAttribute = tmpProjectedPointAttribute;
		projectionReport = tmpProjectionReport;
		
		// The bearing is built before any range check, always with true-north reference; the input
		// is radians.
		groundTrack =new KBearing(tmpGroundTrack,AngleReference.TRUE_NORTH);

		// Zero is accepted, so the not-available value -2000000000 can never come from this
		// constructor.
		if (tmpSegmentID<0) {
			String msgError="Segment identifier out of range.";
			TraceAccess.getInstance().warning(msgError);
			throw new OutOfRangeException(msgError);
		}
		segmentIdentifier=tmpSegmentID;

		if (!DataVerifier.isValidDistanceMeter(tmpProjectedPointDistance)) {
			String msgError="Distance out of range.";
			TraceAccess.getInstance().warning(msgError);
			throw new OutOfRangeException(msgError);
		}
		projectedPointDistance=tmpProjectedPointDistance;

		if (!DataVerifier.isValidSpeedMeterEvot(tmpSpeed)) {
			String msgError="Speed out of range.";
			TraceAccess.getInstance().warning(msgError);
			throw new OutOfRangeException(msgError);
		}
		speed=tmpSpeed;
		// Vertical rate is not range checked, so negative (descending) and any other value are
		// stored as given.
		verticalRate=tmpVerticalRate;
		
	}// ENd of Projected Point Data constructor by value

	/**
	 * Constructs a projected point information with not available data.
	 * @param tmpProjectionReport projection report
	 */
	KProjectedPointData(KProjectionReport tmpProjectionReport) {
		
		super();
		
		projectedPoint=null;
		groundTrack=null;
		// NO_ATTRIBUTE is what makes every guarded getter throw; the -2E09 and -2000000000
		// sentinels below are never returned.
		projectedPointAttribute=KProjectedPointAttribute.NO_ATTRIBUTE;
		projectionReport=tmpProjectionReport;
		
		segmentIdentifier=NotAvailableValues.NO_ASSOCIATED_SEGMENT_ID;
		projectedPointDistance=NotAvailableValues.DISTANCE_NOT_AVAILABLE;
		
		speed=NotAvailableValues.SPEED_NOT_AVAILABLE;
		verticalRate=NotAvailableValues.SPEED_NOT_AVAILABLE;
	}	
	
	/**
	 * Gets distance from a projected point to a reference point in NM.
	 * @return distance from a projected position to a reference position.
	 * @throws NotAvailableObjectException if projection has no attribute
	 */
	@Override
	public double getDistanceFromReferencePoint() 
			throws NotAvailableObjectException {

		double result=0.0;

		// The guard tests the attribute, not the report: an instance from the full constructor
		// given NO_ATTRIBUTE also throws, and one with a failure report but another attribute does
		// not.
		if (projectedPointAttribute==KProjectedPointAttribute.NO_ATTRIBUTE) {
			String msgError="Try to get a not available object.";
			TraceAccess.getInstance().warning(msgError);
			throw new NotAvailableObjectException(msgError);
		}
			
		// Stored in meters, returned in NM.
		result=DataConverter.convMeterToNM(projectedPointDistance);

		return result;
		
	}// End of getDistanceFromReferencePoint
	
	/**
	 * Gets the ground track bearing referred to true north.
	 * @return the ground track
	 * @throws NotAvailableObjectException if projection has no attribute
	 * @throws InternalConstructionException if internal error occurred during a construction
	 */
	@Override
	public KBearingReadOnlyInterface getGroundTrack() 
				throws NotAvailableObjectException, 
				InternalConstructionException {
		
		KBearingReadOnlyInterface result=null;

		if (projectedPointAttribute==KProjectedPointAttribute.NO_ATTRIBUTE) {
			String msgError="Try to get a not available object.";
			TraceAccess.getInstance().warning(msgError);
			throw new NotAvailableObjectException(msgError);
		}
		
		// The internal bearing is returned by reference behind its read-only interface.
		result=groundTrack;
			
		return result;
		
	}// End of getGroundTrack.
	
	/**
	 * Gets the projected Point.
	 * @return the projected point
	 * @throws NotAvailableObjectException if projection has no attribute
	 */
	@Override
	public KGeoPoint4DReadOnlyInterface getPosition() 
			throws NotAvailableObjectException {
		
		KGeoPoint4D result=null;

		if (projectedPointAttribute==KProjectedPointAttribute.NO_ATTRIBUTE) {
			String msgError="Try to get a not available object.";
			TraceAccess.getInstance().warning(msgError);
			throw new NotAvailableObjectException(msgError);
		}
		
		result=projectedPoint;
		
		return result;
		
	}// End of getPosition

	/**
	 * Gets the projected point attribute.
	 * @return the projected point attribute
	 */
	@Override
	public KProjectedPointAttribute getProjectedPointAttribute() {
		return projectedPointAttribute;
	}// End of getProjectedPointAttribute

	/**
	 * It indicates a projection has succeeded or has a reason of failure.
	 * @return the point projection success or cause of failure 
	 */
	@Override
	public KProjectionReport getProjectionReport() {
		return projectionReport;
	}// End of getProjectionReport
	
	/**
	 * Gets the identifier of a segment to which projected point belongs.
	 * @return the identifier of a segment to which the projection belongs
	 * @throws NotAvailableObjectException if projection has no attribute
	 */
	@Override
	public int getSegmentIdentifier() 
			throws NotAvailableObjectException {

		int result=0;
		
		if (projectedPointAttribute==KProjectedPointAttribute.NO_ATTRIBUTE) {
			String msgError="Try to get a not available object.";
			TraceAccess.getInstance().warning(msgError);
			throw new NotAvailableObjectException(msgError);
		}
		
		result=segmentIdentifier;
		
		return result;
		
	}// End of getSegmentIdentifier
	
	/**
	 * Get speed in tenths knots.
	 * @return the speed along the trajectory
	 * @throws NotAvailableObjectException if projection has no attribute
	 */
	@Override
	public int getSpeed() 
			throws NotAvailableObjectException {
		
		int result=0;

		if (projectedPointAttribute==KProjectedPointAttribute.NO_ATTRIBUTE) {
			String msgError="Try to get a not available object.";
			TraceAccess.getInstance().warning(msgError);
			throw new NotAvailableObjectException(msgError);
		}
		
		// Integer tenths of knot: a returned 4500 means 450 kt.
		result=DataConverter.convMeterEvotToTenthsKnot(speed);

		return result;
		
	}// End of getSpeed
	
	/**
	 * Get vertical rate in feet per minute.
	 * @return the vertical rate along the trajectory
	 * @throws NotAvailableObjectException if projection has no attribute
	 */
	@Override
	public float getVerticalRate() 
			throws NotAvailableObjectException {
		
		float result=0.0f;

		if (projectedPointAttribute==KProjectedPointAttribute.NO_ATTRIBUTE) {
			String msgError="Try to get a not available object.";
			TraceAccess.getInstance().warning(msgError);
			throw new NotAvailableObjectException(msgError);
		}
		
		// Returned as float feet per minute. The stored value is meters per evot.
		result=DataConverter.convMeterEvotToFeetMinute(verticalRate);

		return result;
		
	}// End of getVerticalRate

	/**
	 * Returns a string that reports information about this class.
	 * @return a string that reports information about this class
	 */
	@Override
	public String toString() {
		boolean condition;
		StringBuilder result = new StringBuilder();
		final String NEW_LINE = "\n";
		 // Computed once; it only matters inside the PROJECTED_POINT_OK branch.
		 condition=projectedPointAttribute==KProjectedPointAttribute.NO_ATTRIBUTE;
		
		result.append("KProjectedPointData {");
		result.append(NEW_LINE);
		result.append(" point report: ");
		result.append(projectionReport);
		result.append(NEW_LINE);
		// The report is checked first: for any other report every value prints as not available,
		// even if the full constructor stored real data.
		if (projectionReport==KProjectionReport.PROJECTED_POINT_OK) {
		 
			result.append(" point attribute: ");
			result.append(projectedPointAttribute);
			result.append(NEW_LINE);
			if (condition) {
				result.append(" segment ID: ");
				result.append("Not available");
				result.append(NEW_LINE);
				result.append(" point: ");
				result.append("Not available");
				result.append(NEW_LINE);
				result.append(" distance: ");
				result.append("Not available");
				result.append(NEW_LINE);
				result.append(" ground track: ");
				result.append(" Not available");
				result.append(NEW_LINE);
				result.append(" speed: ");
				result.append(" Not available");
				result.append(NEW_LINE);
				result.append(" vertical rate: ");
				result.append(" Not available");
			} else {				
				result.append(" segment ID: ");
				result.append(segmentIdentifier);
				result.append(NEW_LINE);
				result.append(" Projected Point: ");
				result.append(projectedPoint);
				result.append(NEW_LINE);
				result.append(" Distance from projected point: ");
				// Distance, speed and vertical rate are each printed converted and then raw, so
				// both units appear in the trace.
				result.append(DataConverter.convMeterToNM(projectedPointDistance));
				result.append(" NM");
				result.append(NEW_LINE);
				result.append("         "); 
				result.append(projectedPointDistance);
				result.append(" mt");
				result.append(NEW_LINE);
				result.append(" ground track: ");
				result.append(groundTrack);
				result.append(NEW_LINE);
				result.append(" speed: ");
				result.append(DataConverter.convMeterEvotToTenthsKnot(speed));
				result.append(" tenths of knot");
				result.append(NEW_LINE);
				result.append("         ");
				result.append(speed);
				result.append(" meter per evot");
				result.append(NEW_LINE);
				result.append(" vertical rate: ");
				result.append(DataConverter.convMeterEvotToFeetMinute(verticalRate));
				result.append(" feet per minutes");
				result.append(NEW_LINE);
				result.append("         ");
				result.append(verticalRate);
				result.append(" meter per evot");
			}
		} else { 
			result.append(" point attribute: ");
			result.append("Not available");
			result.append(NEW_LINE);
			result.append(" segment ID: ");
			result.append("Not available");
			result.append(NEW_LINE);
			result.append(" point: ");
			result.append("Not available");
			result.append(NEW_LINE);
			result.append(" distance: ");
			result.append("Not available");
			result.append(NEW_LINE);
			result.append(" ground track: ");
			result.append(" Not available");
			result.append(NEW_LINE);
			result.append(" speed: ");
			result.append(" Not available");
			result.append(NEW_LINE);
			result.append(" vertical rate: ");
			result.append(" Not available");
		}
		result.append(NEW_LINE);
		result.append("}");
		return result.toString();
	}	

}// End of KProjectedPointData class
