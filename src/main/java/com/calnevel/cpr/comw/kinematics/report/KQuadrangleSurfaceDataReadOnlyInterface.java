package com.calnevel.cpr.comw.kinematics.report;

import com.calnevel.cpr.comw.kinematics.segment.KBoundingAreaReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.exception.NotAvailableObjectException;

/**
 * The Interface KQuadrangleSurfaceDataReadOnlyInterface.
 */
public interface KQuadrangleSurfaceDataReadOnlyInterface {
	
	/**
	 * Gets the area.
	 *
	 * @return the area
	 */
	double getArea();
	
	/**
	 * Gets the perimeter.
	 *
	 * @return the perimeter
	 */
	double getPerimeter();
	
	/**
	 * Gets the meridian arc length.
	 *
	 * @return the meridian arc length
	 */
	double getMeridianArcLength();
	
	/**
	 * Gets the parallel arc length at max lat.
	 *
	 * @return the parallel arc length at max lat
	 */
	double getParallelArcLengthAtMaxLat();
	
	/**
	 * Gets the parallel arc length at min lat.
	 *
	 * @return the parallel arc length at min lat
	 */
	double getParallelArcLengthAtMinLat();
	
	/**
	 * Gets the boundary area.
	 *
	 * @return the boundary area
	 * @throws NotAvailableObjectException the not available object exception
	 */
	KBoundingAreaReadOnlyInterface getBoundaryArea() throws NotAvailableObjectException;
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString();
	
}
