/*
 * Read-only view of a holding area collection keyed by a Boolean, exposing its list of predefined
 * holding areas.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.HoldingAreas;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface PredefinedHoldingAreasColReadOnlyInterface extends
		DataWithKey<Boolean> {
	/**
	 * Capacity constant of 500 holding areas, shared by every implementor and caller of this
	 * interface.
	 */
	public static final int MAX_HOLDING_AREA = 500;

	/** Returns the list of HoldingAreas. 
	 * @return ReadOnlyList<PredefinedHoldingAreaReadOnlyInterface> */
	public ReadOnlyList<PredefinedHoldingAreaReadOnlyInterface> getHoldingAreas();
}
