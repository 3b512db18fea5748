package com.calnevel.cpr.comw.kinematics.segment;

/**
 * The Interface KCircleReadOnlyInterface.
 */
public interface KCircleReadOnlyInterface {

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
