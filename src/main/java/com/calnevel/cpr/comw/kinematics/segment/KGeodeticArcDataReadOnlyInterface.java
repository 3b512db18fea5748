package com.calnevel.cpr.comw.kinematics.segment;

import com.calnevel.cpr.comw.kinematics.direction.KBearingReadOnlyInterface;

/**
 * The Interface KGeodeticArcDataReadOnlyInterface.
 */
public interface KGeodeticArcDataReadOnlyInterface {
	
	/**
	 * Gets the centre latitude.
	 *
	 * @return the centre latitude
	 */
	int getCentreLatitude();
	
	/**
	 * Gets the centre longitude.
	 *
	 * @return the centre longitude
	 */
	int getCentreLongitude();
	
	/**
	 * Gets the start radial.
	 *
	 * @return the start radial
	 */
	KBearingReadOnlyInterface getStartRadial();
	
	/**
	 * Gets the end radial.
	 *
	 * @return the end radial
	 */
	KBearingReadOnlyInterface getEndRadial();
	
	/**
	 * Gets the radius.
	 *
	 * @return the radius
	 */
	double getRadius();
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString();
	
}
