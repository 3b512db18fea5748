package com.calnevel.cpr.data.IOData.External.SSRCode.SSRCodeExtraParameters;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;

/**
 * Pre-activated aerodromes, used by CHMC to connect before flight plan activation, providing CHMC the
 * knowledge of SSR codes assigned by the adjacent centre with this aerodrome.
 */
public interface PreActiveAssigneAerodromeReadOnlyInterface extends DataWithKey<AerodromeReadOnlyInterface>, Comparable<PreActiveAssigneAerodromeReadOnlyInterface> {

	/**
	 * Provides the pre-activated aerodrome for which the pre-activated assigned aerodrome is defined.
	 * 
	 * @return Aerodrome used by CHMC to connect before flight plan activation.
	 * 
	 * @see AerodromeReadOnlyInterface
	 */
	public AerodromeReadOnlyInterface getAerodrome();
}
