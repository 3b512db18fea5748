package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

/**
 * Structure to define point (ordered point sequence) category restriction
 * Note: applies only on DCT component
 * Note: it is merely exclusive, which means that point taken into account dynamically during network
 * calculation which don't fit already in the category defined here will be excluded from network.
 */
public enum PointCategoryRestriction {
	/**
	 * The two values exclude each other; no constant allows both categories.
	 */
	GAT_ONLY,
	OAT_ONLY;
}
