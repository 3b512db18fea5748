package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrderedRouteGeoDefinitionReadOnlyInterface;

/**
 * Default route keyed by a Short dummy key. The real selection criteria are held in theRouteKey.
 */
public class DefaultRoute implements DefaultRouteReadOnlyInterface {

	/** Dummy key for unique collection of default routes. */
	protected Short dummyKey = 1;

	/**
	 * DefaultRoute selection criteria.
	 */
	private final DefaultRouteKeyReadOnlyInterface theRouteKey;

	/**
	 * The default IFPS Standard Route geographical definition
	 */
	private ReadOnlyList<OrderedRouteGeoDefinitionReadOnlyInterface> geographicalDefinition = null;

	/**
	 * Constructor.
	 * 
	 * @param dummyKey
	 * @param geographicalDefinition
	 * @param theRouteKey
	 */
	public DefaultRoute(
			final Short dummyKey,
			final ReadOnlyList<OrderedRouteGeoDefinitionReadOnlyInterface> geographicalDefinition,
			final DefaultRouteKeyReadOnlyInterface theRouteKey) {
		this.dummyKey = dummyKey;
		this.geographicalDefinition = geographicalDefinition;
		this.theRouteKey = theRouteKey;
	}

	@Override
	public DefaultRouteKeyReadOnlyInterface getTheRouteKey() {
		return theRouteKey;
	}

	/**
	 * Orders by route key only. The geographical definition and the dummy key play no part, so two
	 * routes with equal keys compare as 0.
	 */
	public int compareTo(DefaultRouteReadOnlyInterface o) {
		int result = 0;
		DefaultRouteReadOnlyInterface comparable = o;

		result = theRouteKey.compareTo(comparable.getTheRouteKey());

		return result;
	}

	@Override
	public ReadOnlyList<OrderedRouteGeoDefinitionReadOnlyInterface> getGeographicalDefinition() {
		return geographicalDefinition;
	}

	/**
	 * Returns the dummy key of the default routes collection.
	 * 
	 * @return Short
	 */
	@Override
	public Short getKey() {
		return dummyKey;
	}
}
