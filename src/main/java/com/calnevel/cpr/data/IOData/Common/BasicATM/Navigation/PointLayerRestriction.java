package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

/**
 * Structure to define point (ordered point sequence) layer restriction (exclusion)
 * Note: applies only on DCT component
 * Note: it is merely exclusive, which means that point taken into account dynamically during network
 * layouting calculation which don't fit already in the layer defined here won't be allowed in the network.
 */
public enum PointLayerRestriction {
	/**
	 * UIR_ONLY and FIR_ONLY exclude each other; no constant allows both layers.
	 */
	UIR_ONLY,
	FIR_ONLY;
}
