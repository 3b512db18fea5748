/*
 * Read-only contract for one aerodrome's correlation entry, giving its aerodrome, volume and
 * parameters. The entry is keyed by the aerodrome and is comparable to other entries.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData.Aerodromes;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;

public interface AerodromeCorrelDataReadOnlyInterface extends DataWithKey<AerodromeReadOnlyInterface>, Comparable<AerodromeCorrelDataReadOnlyInterface> {
	
	public AerodromeReadOnlyInterface getAerodrome();
	public AerodromeCorrelVolReadOnlyInterface getVol();
	public AerodromeCorrelParamReadOnlyInterface getTheAerodromeCorrelParam();

}
