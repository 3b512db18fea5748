package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.PointKind;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;

/**
 * Predefined point description
 * 
 * Functional Identifier : None
 *
 * Mandatory fields
 * - kind : kind of point description
 *
 */
public interface PredefinedPointReadOnlyInterface {

	PointKind getKind();

	/**
	 * Each of these three getters works only for its matching getKind value and throws otherwise.
	 */
	SignificantPointReadOnlyInterface getPointId();

	RangeBearingPredefinedPointReadOnlyInterface getRangeBearingDesc();

	GeoPoint2DReadOnlyInterface getGeoCoordinates();

}
