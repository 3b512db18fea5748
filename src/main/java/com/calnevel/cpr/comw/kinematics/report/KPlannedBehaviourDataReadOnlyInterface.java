package com.calnevel.cpr.comw.kinematics.report;

import com.calnevel.cpr.comw.kinematics.direction.KBearingReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint4DReadOnlyInterface;

/**
 * This interface represents the planned behaviour.
 * 
 * 
 * 
 */
public interface KPlannedBehaviourDataReadOnlyInterface {

	/**
	 * Gets the position in geographic coordinates (lat, lon, h)
	 * 
	 * @return
	 * 		the position in geographic coordinates (lat, lon, h)
	 * 
	 */
	KGeoPoint4DReadOnlyInterface getPosition();

	/**
	 * Gets the actual speed
	 * 
	 * @return
	 * 		the actual speed value
	 * 
	 */
	int getSpeed();

	/**
	 * Gets the actual direction
	 * 
	 * @return
	 * 		the actual kBearing value
	 * 
	 */
	KBearingReadOnlyInterface getGroundTrack();

	/**
	 * Gets the vertical rate
	 * 
	 * @return
	 * 		the vertical rate value
	 * 
	 */
	float getVerticalRate();

	/**
	 * This method allow to return a string with all the information of this object.
	 * 
	 * @return
	 * 		a string with all the information of this object.
	 * 
	 */
	@Override
	String toString();

}
