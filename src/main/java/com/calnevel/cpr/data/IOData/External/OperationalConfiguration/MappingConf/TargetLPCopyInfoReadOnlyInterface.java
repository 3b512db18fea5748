/*
 * Read-only view of a copy target: an LPIdReadOnlyInterface plus the areAllOEsCopiedToTarget flag.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPIdReadOnlyInterface;

public interface TargetLPCopyInfoReadOnlyInterface {

	public abstract LPIdReadOnlyInterface getTargetLP();

	public abstract boolean isAreAllOEsCopiedToTarget();

}
