/*
 * Read-only result of projecting a point, combining a 4D position, ground track, speed, vertical
 * rate, segment identifier and distance from a reference point, with attribute and report
 * enumerations describing the outcome.
 */
package com.calnevel.cpr.comw.kinematics.report;

import com.calnevel.cpr.comw.kinematics.direction.KBearingReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.enumeration.KProjectedPointAttribute;
import com.calnevel.cpr.comw.kinematics.enumeration.KProjectionReport;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint4DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.NotAvailableObjectException;

public interface KProjectedPointDataReadOnlyInterface {

	/**
	 * Each getter declaring NotAvailableObjectException may fail when its value is missing, while
	 * the attribute and report getters declare no exception and can always be queried.
	 */
	double getDistanceFromReferencePoint() throws NotAvailableObjectException;

	/**
	 * Unlike the other getters, this one also declares InternalConstructionException.
	 */
	KBearingReadOnlyInterface getGroundTrack() throws InternalConstructionException, NotAvailableObjectException;

	KGeoPoint4DReadOnlyInterface getPosition() throws NotAvailableObjectException;

	KProjectedPointAttribute getProjectedPointAttribute();

	KProjectionReport getProjectionReport();

	int getSegmentIdentifier() throws NotAvailableObjectException;

	int getSpeed() throws NotAvailableObjectException;

	float getVerticalRate() throws NotAvailableObjectException;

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
