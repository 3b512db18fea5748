/*
 * Read-only view of the aerodrome correlation list, keyed by a Boolean that AerodromeCorrelDataCol
 * always sets to TRUE.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData.Aerodromes;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface AerodromeCorrelDataColReadOnlyInterface extends DataWithKey<Boolean> {
	
	
	public ReadOnlyList<AerodromeCorrelDataReadOnlyInterface> getAerodromeCorrelData();

}
