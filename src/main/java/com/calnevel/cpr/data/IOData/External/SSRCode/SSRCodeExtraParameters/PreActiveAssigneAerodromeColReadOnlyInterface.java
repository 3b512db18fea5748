package com.calnevel.cpr.data.IOData.External.SSRCode.SSRCodeExtraParameters;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * A read only interface for access to a collection class providing list of pre-activated aerodromes, 
 * used by CHMC to connect before flight plan activation, providing CHMC the knowledge of SSR codes 
 * assigned by the adjacent centre with this aerodrome.
 */
public interface PreActiveAssigneAerodromeColReadOnlyInterface extends DataWithKey<Boolean> {
	
	/**
	 * Provides a read-only list of pre-activated aerodrome read-only interfaces.
	 * 
	 * @return List of pre-activated aerodrome read-only interfaces.
	 */
	public ReadOnlyList<PreActiveAssigneAerodromeReadOnlyInterface> getAerodromeList();
}
