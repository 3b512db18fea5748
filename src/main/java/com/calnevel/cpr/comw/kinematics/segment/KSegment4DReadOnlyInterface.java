package com.calnevel.cpr.comw.kinematics.segment;

import com.calnevel.cpr.comw.kinematics.point.KGeoPoint4DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;

/**
 * The Interface KSegment4DReadOnlyInterface.
 */
public interface KSegment4DReadOnlyInterface extends KSegment3DReadOnlyInterface {
	
	/**
	 * Gets the initial point 4 D.
	 *
	 * @return the initial point 4 D
	 * @throws InternalConstructionException the internal construction exception
	 */
	KGeoPoint4DReadOnlyInterface getInitialPoint4D()  throws InternalConstructionException;
	
	/**
	 * Gets the final point 4 D.
	 *
	 * @return the final point 4 D
	 * @throws InternalConstructionException the internal construction exception
	 */
	KGeoPoint4DReadOnlyInterface getFinalPoint4D() throws InternalConstructionException;;
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString();		
	
}
