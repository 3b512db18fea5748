/*
 * Read-only view of one mapping item, shared by predefined and predefined system mappings. It
 * exposes a mapped LPReadOnlyInterface, the read-only list of OEReadOnlyInterface entries mapped
 * with it, and the responsibility returned by getDefaultComResp.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;

public interface PreDefMappingItemReadOnlyInterface {

	public abstract LPReadOnlyInterface getMappedLP();

	public abstract ReadOnlyList<OEReadOnlyInterface> getMappedOEs();

	public abstract ResponsibilityReadOnlyInterface getDefaultComResp();

}
