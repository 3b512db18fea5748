/*
 * Read-only view of a mapped OE, which AbstractMapping exposes as a list through getMappedOEs.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPIdReadOnlyInterface;

public interface MappedOEReadOnlyInterface {
	public LPIdReadOnlyInterface getLP();

	public MappingConfOEReadOnlyInterface getOE();

	public ReadOnlyList<LPIdReadOnlyInterface> getTargetLPsForCopy();
}
