/*
 * Read-only view of the per-traffic-category wrapper, keyed by a Boolean through DataWithKey and
 * returning the wrapped settings.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface IFPPPerTrafficCategoryColReadOnlyInterface extends
		DataWithKey<Boolean> {

	/**
	 * Get theIFPPList
	 *
	 * @return the theIFPPList
	 */
	public IFPPPerTrafficCategoryReadOnlyInterface getTheIFPPList();

}
