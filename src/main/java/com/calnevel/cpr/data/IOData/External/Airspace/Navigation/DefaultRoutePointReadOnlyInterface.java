package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointReadOnlyInterface;

/**
 * Call getKind first, because each of the two accessors throws UnsupportedOperationException
 * unless the kind matches. Comparable so route keys can order their end points.
 */
public interface DefaultRoutePointReadOnlyInterface extends
		Comparable<DefaultRoutePointReadOnlyInterface> {

	/** Returns the kind of DefaultRoutePoint. 
	 * @return DefaultRoutePointKind */
	DefaultRoutePointKind getKind();

	/** Returns the Significant Point. 
	 * @return 	SignificantPointReadOnlyInterface
	 * @throws UnsupportedOperationException
	 * if kind is not PUBLISHED_POINT */
	SignificantPointReadOnlyInterface getPublishedPoint();

	/** Returns the aerodrome. 
	 * @return AerodromeReadOnlyInterface
	 * @throws UnsupportedOperationException
	 * if kind is not AIRPORT_IDENTIFIER */
	AerodromeReadOnlyInterface getAerodrome();

}
