package com.calnevel.cpr.comw.kinematics.segment;

import com.calnevel.cpr.comw.kinematics.direction.KBearingReadOnlyInterface;

/**
 * The Interface KGeodeticSegmentDataReadOnlyInterface.
 */
public interface KGeodeticSegmentDataReadOnlyInterface {
	
	/**
	 * Gets the length.
	 *
	 * @return the length
	 */
	double getLength();
	
	/**
	 * Gets the initial bearing.
	 *
	 * @return the initial bearing
	 */
	KBearingReadOnlyInterface getInitialBearing();
	
	/**
	 * Gets the final bearing.
	 *
	 * @return the final bearing
	 */
	KBearingReadOnlyInterface getFinalBearing();
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString();
	
}
