package com.calnevel.cpr.comw.kinematics.report;

/**
 * This interface represents the result of setting the level difference 
 * above and below a level plane.
 * 
 * 
 * 
 */
public interface KLevelPlaneAtPointDataReadOnlyInterface {

	/**
	 * Gets the plane level from the upper side.
	 * 
	 * @return
	 * 		the plane level on the upper side
	 * 
	 */
	float getLevelFromCeil();

	/**
	 * Gets the plane level from the lower side.
	 * 
	 * @return
	 * 		the plane level on the lower side
	 * 
	 */
	float getLevelFromFloor();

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
