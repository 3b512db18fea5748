/*
 * Wraps a read-only list of predefined holding areas as one keyed record. Every instance reports
 * the same key, Boolean.TRUE, so the key never tells two collections apart.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.HoldingAreas;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class PredefinedHoldingAreasCol implements
		PredefinedHoldingAreasColReadOnlyInterface {
	@Override
	public Boolean getKey() {
		return Boolean.TRUE;
	}

	/** The list of HoldingAreas. */
	private ReadOnlyList<PredefinedHoldingAreaReadOnlyInterface> holdingAreas = null;

	/** Constructor.
	 * @param holdingAreas */
	public PredefinedHoldingAreasCol(
			ReadOnlyList<PredefinedHoldingAreaReadOnlyInterface> holdingAreas) {

		// The list is stored as given, with no copy or null check, so getHoldingAreas returns
		// exactly what the caller passed in, including null.
		this.holdingAreas = holdingAreas;
	}

	@Override
	public ReadOnlyList<PredefinedHoldingAreaReadOnlyInterface> getHoldingAreas() {
		return holdingAreas;
	}
}
