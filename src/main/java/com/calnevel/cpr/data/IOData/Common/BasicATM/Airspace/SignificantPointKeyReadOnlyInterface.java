/*
 * Read-only key of a significant point: its name and 2D geographic position, with a natural
 * ordering.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;

public interface SignificantPointKeyReadOnlyInterface extends Comparable<SignificantPointKeyReadOnlyInterface> {
	
	SignificantPointNameReadOnlyInterface getName();
	GeoPoint2DReadOnlyInterface getPosition();

}
