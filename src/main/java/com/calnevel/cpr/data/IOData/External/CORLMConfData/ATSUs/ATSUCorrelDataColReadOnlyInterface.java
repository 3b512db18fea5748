/*
 * Read-only view of the ATSU correlation list, keyed by a Boolean that ATSUCorrelDataCol always
 * sets to TRUE.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData.ATSUs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface ATSUCorrelDataColReadOnlyInterface extends DataWithKey<Boolean>{

	
	public ReadOnlyList<ATSUCorrelDataReadOnlyInterface> getATSUCorrelData();

}
