/*
 * Marks whether a default route endpoint is a published point or an aerodrome.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

public enum DefaultRoutePointKind {

	PUBLISHED_POINT,

	AIRPORT_IDENTIFIER
}
