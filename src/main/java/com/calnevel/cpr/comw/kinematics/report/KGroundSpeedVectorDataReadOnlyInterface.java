package com.calnevel.cpr.comw.kinematics.report;

/**
 * This interface represents the component for ground navigation elements.
 * 
 * 
 * 
 */
public interface KGroundSpeedVectorDataReadOnlyInterface {

	/**
	 * Gets the desired value for ground speed.
	 * 
	 * @return
	 *		the value for ground speed
	 * 
	 */
	double getGroundSpeed();

	/**
	 * Gets the value for ground track.
	 * 
	 * @return
	 *		the value for ground track 
	 * 
	 */
	int getGroundTrack();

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
