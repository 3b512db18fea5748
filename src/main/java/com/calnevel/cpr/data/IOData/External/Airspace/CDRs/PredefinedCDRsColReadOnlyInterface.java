/*
 * Read-only access to the predefined CDR list, keyed by a Boolean that PredefinedCDRsCol always
 * sets to true.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.CDRs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface PredefinedCDRsColReadOnlyInterface extends DataWithKey<Boolean> {

   ReadOnlyList<PredefinedCDRReadOnlyInterface> getCDRs();

}
