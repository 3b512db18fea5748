package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KDirectionMode;
import com.calnevel.cpr.comw.kinematics.report.KDistanceBetweenTimesAlongTrjDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataConverter;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;

/**
 * Class  KDistanceBetweenTimesAlongTrjData
 * Function to hold the interdistance value between times and the direction of the interdistance along trajectory.
 *
 */
class KDistanceBetweenTimesAlongTrjData implements KDistanceBetweenTimesAlongTrjDataReadOnlyInterface {
	
	/**
	 * The distance is stored in meters, while getEstimateDistance returns nautical miles.
	 */
	private double distance;
	private KDirectionMode directionAttribute;

	/**
	 * Constructor of KDistanceBetweenTimesAlongTrjData
	 * 
	 * @param distance inserted distance in meters
	 * @param direction inserted direction of the trajectory
	 * 
	 * @throws OutOfRangeException
	 */
	KDistanceBetweenTimesAlongTrjData(double distance, KDirectionMode direction) throws OutOfRangeException {
		
		// check input
		if ( DataVerifier.isValidDistanceMeter(distance) == true ) {						
			// Only a distance accepted by the verifier is stored. Otherwise a warning is traced
			// and OutOfRangeException is thrown, so no object exists with an invalid distance.
			this.distance = distance;
		}
		else {
			TraceAccess.getInstance().warning("Distance out of range.");
			throw new OutOfRangeException("Distance out of range.");
		}
		
		// Direction is stored as given, without any check.
		this.directionAttribute = direction;
	}
	
	/**
	 * Get the estimated distance between times along the trajectory.
	 * 
	 * @return Estimated distance in NM.
	 */
	@Override
	public double getEstimateDistance() {
		double result = 0.0;

		// The conversion to NM happens on every call; the stored meter value is never changed.
		result = DataConverter.convMeterToNM(this.distance);
		
		return result;
	}
	
	/**
	 * Get the direction of the distance between times along the trajectory.
	 * 
	 * @return direction attribute
	 */
	@Override
	public KDirectionMode getDirectionAttribute() {
		return this.directionAttribute;
	}
	
	/**
	 * Return a string representation of the distance between times along trajectory.
	 * 
	 * @return string representation
	 */
	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		String NEW_LINE = "\n";

		result.append("KDistanceBetweenTimesAlongTrjData {");
		result.append(NEW_LINE);
		result.append(" distance: ");
		result.append(DataConverter.convMeterToNM(this.distance));
		result.append(" NM");
		result.append(NEW_LINE);	
		result.append("           ");
		result.append(this.distance);
		result.append(" mt");
		result.append(NEW_LINE);
		result.append(" direction: ");
		result.append(this.directionAttribute);
		result.append(NEW_LINE);	
		result.append("}");
		
		return result.toString();
	}
}
