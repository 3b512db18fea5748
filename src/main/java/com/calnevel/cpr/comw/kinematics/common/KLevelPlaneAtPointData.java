package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.report.KLevelPlaneAtPointDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataConverter;
import com.calnevel.cpr.comw.kinematics.utility.DataVerifier;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;

/**
* Multilevel plane at point report.<br>
* This class specifies a position above and below the plane.
* <b>Aggregation</b><br>
* - no<br>
*
* <b>Associations</b><br>
* - no<br>
* 
* <b>Attributes</b><br>
* - lowLevel: minimum level of volume in a point of flight.<br>
* - upperLevel: maximum level of volume in a point of flight.<br>
* </p>
*/

class KLevelPlaneAtPointData implements KLevelPlaneAtPointDataReadOnlyInterface {


	/**
	 * maximum level of volume in a point of flight
	 */
	private double upperLevel;
	
	/**
	 * minimum level of volume in a point of flight
	 */
	private double lowLevel;
	
	/**
	 * constructs a report of the flight level on a plane.<br>
	 * This constructor creates an instance that allows for taking into account an area of <br>
	 * maneuverability, in which the aircraft is identical not about to collide.<br>
	 * @param i_lowLevel is the minimum level of volume in a point of flight 
	 * @param i_upperLevel is the maximum level of volume in a point of flight
	 * @exception OutOfRangeException is thrown when the lowLevel or upperLevel is outside the defined range.
	 */
	KLevelPlaneAtPointData(double i_lowLevel, double i_upperLevel) throws OutOfRangeException {

		// Each bound is checked only against the level range in meters; the constructor does not
		// compare the two bounds with each other.
		if(!(DataVerifier.isValidLevelMeter(i_lowLevel))){
			TraceAccess.getInstance().warning("Level out of range.");
			throw new OutOfRangeException("Level out of range.");
		}else{
			this.lowLevel = i_lowLevel;
		}
		
		// The lower bound is checked first, so when both bounds are out of range the failure comes
		// from the lower bound.
		if(!(DataVerifier.isValidLevelMeter(i_upperLevel))){
			TraceAccess.getInstance().warning("Level out of range.");
			throw new OutOfRangeException("Level out of range.");
		}else{
			this.upperLevel = i_upperLevel;
		}		
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public float getLevelFromFloor() {
		float result = 0.0f;
		
		// The floor comes from lowLevel, stored in meters and returned in feet as a float.
		result = DataConverter.convMeterToFeet(this.lowLevel);
		
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public float getLevelFromCeil() {
		float result = 0.0f;
		
		// The ceiling comes from upperLevel, stored in meters and returned in feet as a float.
		result = DataConverter.convMeterToFeet(this.upperLevel);
		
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
		
		result.append("KlevelPlaneAtPointData {");
		result.append(NEW_LINE);
		
		// The ceiling is printed before the floor, each in meters and then in feet.
		result.append(" Level from Ceil:");
		result.append(this.upperLevel);
		result.append(" meter");
		result.append(NEW_LINE);
		result.append("        ");
		result.append(DataConverter.convMeterToFeet(this.upperLevel));
		result.append(" feet");
		result.append(NEW_LINE);
		
		result.append(" Level from Floor:");
		result.append(this.lowLevel);
		result.append(" meter");
		result.append(NEW_LINE);
		result.append("        ");
		result.append(DataConverter.convMeterToFeet(this.lowLevel));
		result.append(" feet");
		result.append(NEW_LINE);
		
		result.append("}");
		
		return result.toString();
	}
}
