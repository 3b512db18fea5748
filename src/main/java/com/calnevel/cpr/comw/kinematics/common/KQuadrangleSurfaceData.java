package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.report.KQuadrangleSurfaceDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KBoundingAreaReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataConverter;
import com.calnevel.cpr.comw.kinematics.utility.DataManager;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.NotAvailableObjectException;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;

/**
 * If the quadrangle data is available, then getters access an object.
 * Otherwise, the access to the bounding area is restricted and an exception is thrown.
 * It retains information on a quadrangle surface.
 *
 */
class KQuadrangleSurfaceData 
implements KQuadrangleSurfaceDataReadOnlyInterface {

	//length of meridian N
	private double meridianLength;
	//length of parallel N[1]
	private double parallelLengthMax;
	//length of parallel N[2]
	private double parallelLengthMin;
	
	//meters square
	private double area;
	
	//owns returned object
	private KBoundingArea boundingArea;
	
	//true if the quadrangle data is not available
	private boolean isNullArea;
	
	/**
	 * Builds a KQuadrangleSurfaceData class with three arc classes that represent
	 * two meridians arc and the parallel arc of the minor latitude, arc of the parallel 
	 * of the maximum latitude, a rectangle-boundingKQuadrangle, and the surface size.
	 * @param tmpMeridianLength length of the arc meridian N in mt
	 * @param tmpParallelLengthMin length of the arc parallel N[1] in mt
	 * @param tmpParallelLengthMax length of the arc parallel N[2] in mt
	 * @param tmpQuadrangleArea the quadrangle area in square meters
	 * @param tmpBoundingArea the quadrangle bounding area
	 * @throws OutOfRangeException if a length is out of range or the area is negative
	 */
	KQuadrangleSurfaceData(
			double tmpMeridianLength,
			double tmpParallelLengthMin,
			double tmpParallelLengthMax,
			double tmpQuadrangleArea,
			KBoundingArea tmpBoundingArea) throws OutOfRangeException {

		super();
		
		// All three lengths share one message, so the trace does not say which length failed. They
		// are checked meridian, max, min.
		if (!DataVerifier.isValidDistanceMeter(tmpMeridianLength)) {
			String msgError="Distance out of range.";
			TraceAccess.getInstance().warning(msgError);
			throw new OutOfRangeException(msgError);
		}		
		meridianLength = tmpMeridianLength;
		
		if (!DataVerifier.isValidDistanceMeter(tmpParallelLengthMax)) {
			String msgError="Distance out of range.";
			TraceAccess.getInstance().warning(msgError);
			throw new OutOfRangeException(msgError);
		}				
		parallelLengthMax = tmpParallelLengthMax;

		if (!DataVerifier.isValidDistanceMeter(tmpParallelLengthMin)) {
			String msgError="Distance out of range.";
			TraceAccess.getInstance().warning(msgError);
			throw new OutOfRangeException(msgError);
		}				
		parallelLengthMin = tmpParallelLengthMin;
		
		//Check value
		if (DataManager.isLessThan(tmpQuadrangleArea,0.0,0.0)) {
			String msgError="Invalid area.";
			TraceAccess.getInstance().warning(msgError);
			throw new OutOfRangeException(msgError);
		}
		area = tmpQuadrangleArea;
		
		// Not null checked, and isNullArea stays false. A null passed here is returned by
		// getBoundaryArea instead of raising NotAvailableObjectException.
		boundingArea=tmpBoundingArea;
		
		isNullArea=false;
		
	}
		
	/**
	 * Builds a KQuadrangleSurfaceData class with not available data.<BR>
	 * All dimensions are set to zero and KBoundingArea class is null.
	 */
	KQuadrangleSurfaceData() {

		super();
		
		// The unavailable state uses zeros, not the -2E09 sentinel. Area, perimeter and arc
		// getters return 0 rather than throwing; only getBoundaryArea is guarded.
		meridianLength = 0.0;
		parallelLengthMax = 0.0;
		parallelLengthMin = 0.0;
		
		area = 0.0;
		
		boundingArea=null;
		
		isNullArea=true;
		
	}
	
	/**
	 * Get area value.
	 * @return quadrangle area in Nautical Mile square mutiplied by 1000 (NM squere)
	 */
	@Override
	public double getArea() {
		
		double result=0.0;

		// Stored in square meters. With 1 NM = 1852 m, 3429904 m² (1 NM²) is returned as 1000.
		result=DataConverter.convMeter2ToNM2per1000(area);

		return result;
		
	}// end of getArea

	/**
	 * Get perimeter value.
	 * @return quadrangle perimeter in NM
	 */
	@Override
	public double getPerimeter() {
		
		double result=0.0;

		// The meridian arc counts twice because both meridian sides share one length. Example:
		// meridian 10000 m, parallels 5000 m and 6000 m give 31000 m.
		double sum=meridianLength*2.0+parallelLengthMax+parallelLengthMin;
		
		result=DataConverter.convMeterToNM(sum);
		
		return result;
		
	}// end of getPerimeter
	
	/**
	 * It is the length of the arc on a meridian from latitude corresponding to
	 * the maximum latitude (circle situated between the two meridian arc) to
	 * one of the ends of a parallel arc intersecting it.
	 * @return the length of the arc on a meridian in NM
	 */
	@Override
	public double getMeridianArcLength() {
		
		double result=0.0;
		
		result=DataConverter.convMeterToNM(meridianLength);
		
		return result;
		
	}// end of getMeridianArc

	/**
	 * It is length of the parallel arc at a latitude corresponding to the maximum latitude between
	 * two ends of the two meridian arcs.
	 * @return the length of the parallel arc at the maximum latitude in NM
	 */
	@Override
	public double getParallelArcLengthAtMaxLat() {
		
		double result=0.0;

		result=DataConverter.convMeterToNM(parallelLengthMax);
		
		return result;
		
	}// end of getParallelArcMax

	/**
	 * It is the length of the parallel arc at the minimum latitude between
	 * two ends of the two meridian arcs.
	 * @return the length of the parallel arc at the latitude corresponding to the minimum latitude in NM
	 */
	@Override
	public double getParallelArcLengthAtMinLat() {
		
		double result=0.0;

		result=DataConverter.convMeterToNM(parallelLengthMin);
		
		return result;
		
	}// end of getParallelArcMin

	/**
	 * It is the quadrangle bounding area and contains all the surface.
	 * @return the quadrangle bounding area
	 * @throws NotAvailableObjectException if the area is not available.
	 */
	@Override
	public KBoundingAreaReadOnlyInterface getBoundaryArea() 
			throws NotAvailableObjectException {
		
		KBoundingAreaReadOnlyInterface result=null;
		
		if (isNullArea) {
			String msgError="Try to get a not available object.";
			TraceAccess.getInstance().warning(msgError);
			throw new NotAvailableObjectException(msgError);
		}
		
		result=boundingArea;
		
		return result;
		
	}// end of getBoundaryArea
	
	/**
	 * Returns a string that reports information about this class.
	 * @return a string that reports information about this class
	 */
	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		final String NEW_LINE = "\n";
		
		result.append("KQuadrangleSurfaceData {");
		result.append(NEW_LINE);
		result.append(" quadrangle area: ");
		// Uses the getters, so an unavailable instance prints zero area and perimeter rather than
		// not available.
		result.append(getArea());
		result.append(" NM^2 x 1000");
		result.append(NEW_LINE);
		result.append("                  ");
		result.append(area);
		result.append(" mt^2");
		result.append(NEW_LINE);
		result.append(" quadrangle perimeter: ");
		result.append(getPerimeter());
		result.append(" NM");
		result.append(NEW_LINE);
		result.append("                       ");
		// Repeats the getPerimeter sum in meters; change both together.
		result.append(meridianLength*2.0+parallelLengthMax+parallelLengthMin);
		result.append(" mt");
		result.append(NEW_LINE);
		result.append(" meridian arc length: ");
		result.append(DataConverter.convMeterToNM(meridianLength));
        result.append(" NM");
		result.append(NEW_LINE);
		result.append("                      ");
		result.append(meridianLength);
		result.append(" mt");
		result.append(NEW_LINE);
		result.append(" parallel arc length min: ");
		result.append(DataConverter.convMeterToNM(parallelLengthMin));
        result.append(" NM");
		result.append(NEW_LINE);
		result.append("                          ");
		result.append(parallelLengthMin);
		result.append(" mt");
		result.append(NEW_LINE);
		result.append(" parallel arc length max: ");
		result.append(DataConverter.convMeterToNM(parallelLengthMax));
        result.append(" NM");
		result.append(NEW_LINE);
		result.append("                          ");
		result.append(parallelLengthMax);
		result.append(" mt");
        result.append(NEW_LINE);
        // Branches on the flag rather than on a null boundingArea, so a null given to the full
        // constructor prints as null.
        if (isNullArea) {
        	result.append(" bounding area: ");
        	result.append("Not available");
        	result.append(NEW_LINE);
        } else {
        	result.append(" bounding area: ");
        	result.append(boundingArea);
        	result.append(NEW_LINE);
        }
		result.append("}");
		return result.toString();
	}	

}// end of QuadrangleSurfaceData class
