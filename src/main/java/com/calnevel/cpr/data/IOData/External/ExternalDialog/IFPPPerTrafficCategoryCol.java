/*
 * Wraps one per-traffic-category settings object as a keyed item whose key is always TRUE,
 * whatever the wrapped object holds.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

public class IFPPPerTrafficCategoryCol implements
		IFPPPerTrafficCategoryColReadOnlyInterface {

	public IFPPPerTrafficCategoryCol( final IFPPPerTrafficCategoryReadOnlyInterface aTheIFPPList ) {
		// The only assignment after the null initializer. A null argument leaves getTheIFPPList
		// returning null.
		theIFPPList = aTheIFPPList;
	}

	@Override
	public Boolean getKey() {
		return Boolean.TRUE;
	}

	/**
	 * Get theIFPPList
	 *
	 * @return the theIFPPList
	 */
	 @Override
	public IFPPPerTrafficCategoryReadOnlyInterface getTheIFPPList() {
		return theIFPPList;
	}

	/// Private

	private IFPPPerTrafficCategoryReadOnlyInterface theIFPPList = null;

}
