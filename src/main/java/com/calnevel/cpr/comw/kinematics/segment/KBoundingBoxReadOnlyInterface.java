package com.calnevel.cpr.comw.kinematics.segment;

/**
 * The Interface KBoundingBoxReadOnlyInterface.
 */
public interface KBoundingBoxReadOnlyInterface {
	
	/**
	 * Gets the bounding area.
	 *
	 * @return the bounding area
	 */
	KBoundingAreaReadOnlyInterface getBoundingArea();
	
	/**
	 * Gets the min level.
	 *
	 * @return the min level
	 */
	float getMinLevel();
	
	/**
	 * Gets the max level.
	 *
	 * @return the max level
	 */
	float getMaxLevel();
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString();
	
}
