package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KProjectedPointAttribute;
import com.calnevel.cpr.comw.kinematics.enumeration.KProjectionNoConstrainedReport;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint4DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.report.KProjectedPointNoConstrainedDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.NotAvailableValues;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.NotAvailableObjectException;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;

/**
 * If report is not NO_CANDIDATES then getters access the projected point and
 * the segment identifier, otherwise the access is restricted and an exception is thrown.
 *
 */
class KProjectedPointNoConstrainedData 
implements KProjectedPointNoConstrainedDataReadOnlyInterface {

	private int segmentIdentifier;
	
	//owns returned object
	private KGeoPoint4D projectedPoint;
	
	private KProjectedPointAttribute projectedPointAttribute;
	
	private KProjectionNoConstrainedReport projectedPointReport;
	
	//distance from the origin (first point of the input line)
	private double distance;
	
	/**
	 * It returns distance from origin.
	 * @return distance from origin
	 */
	public double getDistance() {
		// No guard: returns raw meters, or -2E09 when built by a failure constructor.
		return distance;
	}
	
	/**
	 * Constructs a KProjectedPointNoConstrainedData with the specified
	 * point, point attribute, segment identifier, report and distance values.
	 * @param tmpProjectedPoint the projected point
	 * @param tmpProjectedPointAttribute the projected point attribute (POINT, EDGE)
	 * @param tmpSegmentIdentifier the segment identifier of a projected point 
	 * @param tmpProjectedPointReport the point projection report
	 * @param tmpDistance the distance from the origin (first point of the input line)
	 * @throws OutOfRangeException if any parameter is outside its valid domain
	 */
	KProjectedPointNoConstrainedData(
			KGeoPoint4D tmpProjectedPoint,
			KProjectedPointAttribute tmpProjectedPointAttribute, 
			int tmpSegmentIdentifier,
			KProjectionNoConstrainedReport tmpProjectedPointReport,
			double tmpDistance) throws OutOfRangeException {
		super();

		projectedPoint = tmpProjectedPoint;
		projectedPointAttribute = tmpProjectedPointAttribute;
		projectedPointReport = tmpProjectedPointReport;
		
		// Zero is accepted; negative values are rejected before the distance check runs.
		if (tmpSegmentIdentifier<0) {
			String msgError="Segment identifier out of range.";
			TraceAccess.getInstance().warning(msgError);
			throw new OutOfRangeException(msgError);
		}
		segmentIdentifier=tmpSegmentIdentifier;
		
		if (!DataVerifier.isValidDistanceMeter(tmpDistance)) {
			String msgError="Distance out of range.";
			TraceAccess.getInstance().warning(msgError);
			throw new OutOfRangeException(msgError);
		}		
		distance=tmpDistance;

	}

	/**
	 * It constucts a KProjectedPointNoConstrained with the specified reason 
	 * of non projection.
	 * @param tmpPointAttribute the point attribute
	 * @param tmpProjectedPointReport projection report of failure
	 */	
	KProjectedPointNoConstrainedData(
			KProjectedPointAttribute tmpPointAttribute,
			KProjectionNoConstrainedReport tmpProjectedPointReport) {
		
		super();

		projectedPoint=null;
		// The attribute is kept although there is no point, so toString still prints it for a
		// failed projection.
		projectedPointAttribute=tmpPointAttribute;
		projectedPointReport=tmpProjectedPointReport;
		
		segmentIdentifier=NotAvailableValues.NO_ASSOCIATED_SEGMENT_ID;
		distance = NotAvailableValues.DISTANCE_NOT_AVAILABLE;
	}	

	/**
	 * It constucts a KProjectedPointNoConstrained with no point and with no attribute.
	 * @param tmpProjectedPointReport projection report without projection
	 */
	KProjectedPointNoConstrainedData(
			KProjectionNoConstrainedReport tmpProjectedPointReport) {
		super();
		
		projectedPoint=null;
		// With NO_CANDIDATES the point getter and segment getter throw. With any other report here
		// they return null and -2000000000.
		projectedPointAttribute=KProjectedPointAttribute.NO_ATTRIBUTE;
	
		segmentIdentifier=NotAvailableValues.NO_ASSOCIATED_SEGMENT_ID;
		distance = NotAvailableValues.DISTANCE_NOT_AVAILABLE;
		
		projectedPointReport=tmpProjectedPointReport;
	}	
	
	/**
	 * It returns the coordinates of a projected point.
	 * If report is NO_CANDIDATES the access is restricted and the method throws an exception.
	 * @return projected position (X, Y, Z)
	 * @throws NotAvailableObjectException if point projection report has NO_CANDIDATES value
	 */
	@Override
	public KGeoPoint4DReadOnlyInterface getProjectedPoint() 
			throws NotAvailableObjectException {
		
		KGeoPoint4D result=null;

		// The guard tests only NO_CANDIDATES. Other failure reports pass, and a point-less
		// instance then returns null.
		if (projectedPointReport==KProjectionNoConstrainedReport.NO_CANDIDATES) {
			String msgError="Try to get a not available object.";
			TraceAccess.getInstance().warning(msgError);
			throw new NotAvailableObjectException(msgError);
		}
		
		result=projectedPoint;
			
		return result;
	}

	/**
	 * Returns the projected point attribute (Point, Edge).
	 * @return the projected point attribute
	 * @throws NotAvailableObjectException declared by the interface
	 */
	@Override
	public KProjectedPointAttribute getProjectedPointAttribute() 
			throws NotAvailableObjectException {
		
		// Never throws in this class, whatever the report; the clause exists only because the
		// interface declares it.
		return projectedPointAttribute;
	}

	/**
	 * Returns if the projection was made of if it has failed.
	 * @return the point projection report. Successful or failure.
	 */
	@Override
	public KProjectionNoConstrainedReport getProjectedPointReport() {
		
		return projectedPointReport;
	}

	/**
	 * Returns the identifier of a segment to which the
	 * projected position belongs.
	 * @return the identifier of a segment to which the
	 * projected position belongs
	 * @throws NotAvailableObjectException if report has NO_CANDIDATES value
	 */
	@Override
	public int getSegmentIdentifier() 
			throws NotAvailableObjectException {
		
		if (projectedPointReport==KProjectionNoConstrainedReport.NO_CANDIDATES) {
			String msgError="Try to get a not available object.";
			TraceAccess.getInstance().warning(msgError);
			throw new NotAvailableObjectException(msgError);
		}
		
		// Can return -2000000000 when the report is a failure other than NO_CANDIDATES.
		return segmentIdentifier;
	}
	
	/**
	 * Returns a string that reports information about this class.
	 * @return a string that reports information about this class
	 */	
	@Override
	public String toString() {
		
		StringBuilder result = new StringBuilder();
		final String NEW_LINE = "\n";
		
		result.append("KProjectedPointNoConstrainedData {");
		result.append(NEW_LINE);
		result.append(" point report: ");
		result.append(projectedPointReport);
		result.append(NEW_LINE);
		// The point and segment are printed only for PROJECTED_POINT_OK; otherwise the attribute
		// alone is shown when one is set.
		if (projectedPointReport==KProjectionNoConstrainedReport.PROJECTED_POINT_OK) {
		 
			result.append(" point attribute: ");
			result.append(projectedPointAttribute);
			result.append(NEW_LINE);
			result.append(" segment ID: ");
			result.append(segmentIdentifier);
			result.append(NEW_LINE);
			result.append("Projected Point");
			result.append(projectedPoint);
		} else { 
			if(projectedPointAttribute != KProjectedPointAttribute.NO_ATTRIBUTE){
				result.append(" point attribute: ");
				result.append(projectedPointAttribute);
				result.append(NEW_LINE);
				result.append(" segment ID: ");
				result.append("Not available");
				result.append(NEW_LINE);
				result.append(" point: ");
				result.append("Not available");
			}else{
				result.append(" point attribute: ");
				result.append("Not available");
				result.append(NEW_LINE);
				result.append(" segment ID: ");
				result.append("Not available");
				result.append(NEW_LINE);
				result.append(" point: ");
				result.append("Not available");
			}
		}
		result.append(NEW_LINE);
		result.append("}");
		
		return result.toString();
	}	
	
}
