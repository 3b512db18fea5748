/*
 * Read-only view of a mapping item, with the same getters as MappedOEReadOnlyInterface but as an
 * unrelated type, so a value of one cannot be passed where the other is expected.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPIdReadOnlyInterface;

public interface MappingItemReadOnlyInterface {
	public abstract LPIdReadOnlyInterface getLP();

	public abstract ReadOnlyList<LPIdReadOnlyInterface> getTargetLPsForCopy();

	public abstract MappingConfOEReadOnlyInterface getOE();
}
