package com.calnevel.cpr.comw.kinematics.segment;

import com.calnevel.cpr.comw.kinematics.enumeration.KBoundingTypology;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint3DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;

/**
 * The Interface KSegment3DReadOnlyInterface.
 */
public interface KSegment3DReadOnlyInterface extends KSegment2DReadOnlyInterface {
	
	/**
	 * Gets the segment bounding box.
	 *
	 * @param typologyOfComputation the typology of computation
	 * @param margin the margin
	 * @param heightMinimumValue the height minimum value
	 * @return the segment bounding box
	 * @throws InvalidParameterException the invalid parameter exception
	 * @throws InternalConstructionException the internal construction exception
	 */
	KBoundingBoxReadOnlyInterface getSegmentBoundingBox(KBoundingTypology typologyOfComputation,
															int margin, float heightMinimumValue)
																throws InvalidParameterException, InternalConstructionException;
	
	/**
	 * Gets the initial point 3 D.
	 *
	 * @return the initial point 3 D
	 * @throws InternalConstructionException the internal construction exception
	 */
	KGeoPoint3DReadOnlyInterface getInitialPoint3D() throws InternalConstructionException;
	
	/**
	 * Gets the final point 3 D.
	 *
	 * @return the final point 3 D
	 * @throws InternalConstructionException the internal construction exception
	 */
	KGeoPoint3DReadOnlyInterface getFinalPoint3D() throws InternalConstructionException;
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString();		
	
}
