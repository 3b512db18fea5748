package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class DefaultRoutesCol implements DefaultRoutesColReadOnlyInterface {
	/**
	 * Constant key TRUE: every instance has the same key, so the list is held as one keyed item.
	 */
	@Override
	public Boolean getKey() {
		return Boolean.TRUE;
	}

	/** The list of default routes. */
	private ReadOnlyList<DefaultRouteReadOnlyInterface> defaultRoutes = null;

	/** Constructor.
	 * @param defaultRoutes */
	public DefaultRoutesCol(
			ReadOnlyList<DefaultRouteReadOnlyInterface> defaultRoutes) {

		this.defaultRoutes = defaultRoutes;
	}

	/** Returns the list of default routes. 
	 * @return ReadOnlyList<DefaultRouteReadOnlyInterface> */
	@Override
	public ReadOnlyList<DefaultRouteReadOnlyInterface> getDefaultRoutes() {
		return defaultRoutes;
	}
}
