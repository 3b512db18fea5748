/*
 * Read-only view of the whole predefined-leg list, keyed by a Boolean through DataWithKey.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface ProcLegsPreDefColReadOnlyInterface extends DataWithKey<Boolean> {

	ReadOnlyList<ProcLegPreDefReadOnlyInterface> getProcLegsPreDef();
	
}
