package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointReadOnlyInterface;

/**
 * A route end point that is either a published point or an aerodrome, as chosen by kind. Only the
 * field that matches the kind can be read.
 */
public class DefaultRoutePoint implements DefaultRoutePointReadOnlyInterface {

	/** The kind of DefaultRoutePoint. */
	private final DefaultRoutePointKind kind;

	/** The Significant Point. */
	private final SignificantPointReadOnlyInterface publishedPoint;

	/** The aerodrome. */
	private final AerodromeReadOnlyInterface aerodrome;

	/** Constructor.
	 * @param kind
	 * @param publishedPoint
	 * @param aerodrome */
	public DefaultRoutePoint(DefaultRoutePointKind kind,
			SignificantPointReadOnlyInterface publishedPoint,
			AerodromeReadOnlyInterface aerodrome) {
		this.kind = kind;
		this.publishedPoint = publishedPoint;
		this.aerodrome = aerodrome;
	}

	/**
	 * Kind decides first, in enum declaration order. The kind-specific field is compared only when
	 * both kinds match, so the other point's getter for that kind cannot throw.
	 */
	@Override
	public int compareTo(DefaultRoutePointReadOnlyInterface o) {
		int result = 0;
		DefaultRoutePointReadOnlyInterface comparable = o;

		if (result == 0) {
			result = kind.compareTo(comparable.getKind());
		}
		if ((result == 0) && (kind == DefaultRoutePointKind.PUBLISHED_POINT)) {
			result = publishedPoint.compareTo(comparable.getPublishedPoint());
		}
		if ((result == 0) && (kind == DefaultRoutePointKind.AIRPORT_IDENTIFIER)) {
			result = aerodrome.compareTo(comparable.getAerodrome());
		}
		return result;
	}

	/** Returns the kind of DefaultRoutePoint. 
	 * @return DefaultRoutePointKind */
	@Override
	public DefaultRoutePointKind getKind() {
		return kind;
	}


	/** Returns the Significant Point. 
	 * @return 	SignificantPointReadOnlyInterface
	 * @throws UnsupportedOperationException
	 * if kind is not PUBLISHED_POINT */
	@Override
	public SignificantPointReadOnlyInterface getPublishedPoint() {

		switch (kind) {
		case PUBLISHED_POINT:
			return publishedPoint;

		default:
			// Reading the published point of an aerodrome-kind point is refused rather than
			// returning the unused field.
			throw (new UnsupportedOperationException());
		}
	}

	/** Returns the aerodrome. 
	 * @return AerodromeReadOnlyInterface
	 * @throws UnsupportedOperationException
	 * if kind is not AIRPORT_IDENTIFIER */
	@Override
	public AerodromeReadOnlyInterface getAerodrome() {

		switch (kind) {
		case AIRPORT_IDENTIFIER:
			return aerodrome;

		default:
			throw (new UnsupportedOperationException());
		}
	}

}
