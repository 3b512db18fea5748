package com.calnevel.cpr.comw.kinematics.report;

import com.calnevel.cpr.comw.kinematics.direction.KBearingReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.enumeration.KPointOnSegmentReport;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.exception.NotAvailableObjectException;

/**
 * Origin direction and point report declare no exception; the estimated point and destination
 * direction may throw NotAvailableObjectException.
 */
public interface KPointAtDistanceOnSegmentDataReadOnlyInterface {

	KGeoPoint2DReadOnlyInterface getEstimatedPoint()throws NotAvailableObjectException;

	KBearingReadOnlyInterface getOriginDirection();

	KBearingReadOnlyInterface getDestinationDirection()throws NotAvailableObjectException;

	KPointOnSegmentReport getPointReport();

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
