package com.calnevel.cpr.comw.kinematics.segment;

import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;

import java.util.ArrayList;

/**
 * The Interface KArcOfCircleDataReadOnlyInterface.
 */
public interface KArcOfCircleDataReadOnlyInterface {
	
	/**
	 * Gets the geodetic arc data.
	 *
	 * @return the geodetic arc data
	 */
	KGeodeticArcDataReadOnlyInterface getGeodeticArcData();
	
	/**
	 * Gets the arc length.
	 *
	 * @return the arc length
	 */
	double getArcLength();
	
	/**
	 * Gets the arc point list.
	 *
	 * @return the arc point list
	 */
	ArrayList<KGeoPoint2DReadOnlyInterface> getArcPointList();
	
	/**
	 * Gets the arc step distance.
	 *
	 * @return the arc step distance
	 */
	double getArcStepDistance();
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString();
	
}
