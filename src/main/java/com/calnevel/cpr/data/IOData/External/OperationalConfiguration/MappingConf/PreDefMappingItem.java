/*
 * Immutable entry used in the item lists of both PreDefMapping and PreDefSysMapping. It ties one
 * mapped LPReadOnlyInterface to a read-only list of OEReadOnlyInterface entries and carries the
 * value returned by getDefaultComResp. Each field is set once in the constructor and handed back
 * as is. mappedOEs is not declared final, but nothing in this class reassigns it after
 * construction.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;

public class PreDefMappingItem implements PreDefMappingItemReadOnlyInterface {

	private final LPReadOnlyInterface mappedLP;
	private ReadOnlyList<OEReadOnlyInterface> mappedOEs = null;
	private final ResponsibilityReadOnlyInterface defaultComResp;

	public PreDefMappingItem(LPReadOnlyInterface mappedLP,
			ReadOnlyList<OEReadOnlyInterface> mappedOEs,
			ResponsibilityReadOnlyInterface defaultComResp) {
		this.mappedLP = mappedLP;
		this.mappedOEs = mappedOEs;
		this.defaultComResp = defaultComResp;
	}

	@Override
	public final LPReadOnlyInterface getMappedLP() {
		return mappedLP;
	}

	@Override
	public final ReadOnlyList<OEReadOnlyInterface> getMappedOEs() {
		return mappedOEs;
	}

	@Override
	public final ResponsibilityReadOnlyInterface getDefaultComResp() {
		return defaultComResp;
	}

}
