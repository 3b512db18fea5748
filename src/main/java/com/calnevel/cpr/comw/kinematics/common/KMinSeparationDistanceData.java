package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.report.KMinSeparationDistanceDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataConverter;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;

/**
 * A report of the minimum separation distance.	
 * This class specifies the intersection of the routes and the distance between the two most
 * close traces.
 * This class specifies a distance between the two most close traces, and a flag,
 * that satisfy the user that the operation was correctly performed or not.
 * <b>Aggregation</b><br>
 * - no<br>
 *
 * <b>Associations</b><br>
 * - no<br>
 * 
 * <b>Attributes</b><br>
 * - distance: estimated distance between the two closest traces.<br>
 * - routesIntersected: check of routes intersection.<br>
 * </p>
 */
class KMinSeparationDistanceData implements KMinSeparationDistanceDataReadOnlyInterface {
	
	/**
	 * estimated distance
	 */
	private double distance;
	/**
	 * check of intersection routes
	 */
	private boolean routesIntersected;

	/**
	 * constructs report for separation distance.<br>
	 * @param i_distance estimated distance
	 * @param i_routesIntersected check of intersection routes
	 * @exception OutOfRangeException is thrown when the i_distance is outside the defined range.
	 */
	KMinSeparationDistanceData(double i_distance, boolean i_routesIntersected) throws OutOfRangeException{
		
		// The distance is taken in meters and must pass the meter distance check; a rejected value
		// is logged as a warning and thrown.
		if(!(DataVerifier.isValidDistanceMeter(i_distance))){
			TraceAccess.getInstance().warning("Distance out of range.");
			throw new OutOfRangeException("Distance out of range.");
		}else{
			this.distance = i_distance;
		}
		// The intersection flag is not validated and is set only after the distance has been
		// accepted.
		this.routesIntersected = i_routesIntersected;	 
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean areRoutesIntersected() {
		return this.routesIntersected;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public double getEstimateDistance() {
		double result = 0.0;
		
		// The distance is stored in meters and returned in nautical miles, so callers receive NM,
		// not the constructor's unit.
		result =  DataConverter.convMeterToNM(this.distance);
		
		return result;
	}
	
	/**
	 * return a string representation of the object.<br>
	 * @return string representation of the object 
	 */
	@Override
	public String toString(){
		StringBuilder result = new StringBuilder();
		final String NEW_LINE = "\n";
		
		result.append("KMinSeparationDistanceData {");
		result.append(NEW_LINE);
		
		result.append(" intersection routes: ");
		result.append(this.routesIntersected);
		result.append(NEW_LINE);
		
		result.append(" distance: ");
		// The distance is printed in nautical miles first and then as the stored meters, labelled
		// "mt".
		result.append(DataConverter.convMeterToNM(this.distance));
		result.append(" NM");
		result.append(NEW_LINE);
		result.append("           ");
		result.append(this.distance);
		result.append(" mt");
		result.append(NEW_LINE);
		
		result.append("}");
		
		return result.toString();
	}
}
