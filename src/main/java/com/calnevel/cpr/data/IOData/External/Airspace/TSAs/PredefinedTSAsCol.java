package com.calnevel.cpr.data.IOData.External.Airspace.TSAs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Wraps the list of predefined TSAs as a single keyed object whose key is the constant TRUE.
 */
public class PredefinedTSAsCol implements PredefinedTSAsColReadOnlyInterface {

	// Contained Data :
	/** List of TSAs */
	private ReadOnlyList<PredefinedTSAReadOnlyInterface> tSAs = null;

	public PredefinedTSAsCol(ReadOnlyList<PredefinedTSAReadOnlyInterface> TSAs) {

		this.tSAs = TSAs;
	}

	@Override
	public ReadOnlyList<PredefinedTSAReadOnlyInterface> getTSAs() {
		return tSAs;
	}

	@Override
	public Boolean getKey() {
		// Every instance returns the same key, so keys cannot tell two collections apart.
		return Boolean.TRUE;
	}

}
