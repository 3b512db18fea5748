/*
 * Read-only view of a SID collection; DataWithKey gives it a Boolean key alongside the SID list.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface SIDsColReadOnlyInterface extends DataWithKey<Boolean> {





	/**Collection of SIDs.
	 * @return the sIDs
	 */
	public ReadOnlyList<SIDReadOnlyInterface> getSIDs();





}
