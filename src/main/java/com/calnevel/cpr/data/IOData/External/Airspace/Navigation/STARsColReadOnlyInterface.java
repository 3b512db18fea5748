/*
 * Read-only view of a STAR collection, shaped like the SID collection interface: one getter for
 * the list plus a Boolean key from DataWithKey.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface STARsColReadOnlyInterface extends DataWithKey<Boolean> {
	

	/* ***************************** METHODS ****************************************************/
	/**Collection of STARs.
	 * @return the sTARs*/
	public ReadOnlyList<STARReadOnlyInterface> getSTARs();
	
}
