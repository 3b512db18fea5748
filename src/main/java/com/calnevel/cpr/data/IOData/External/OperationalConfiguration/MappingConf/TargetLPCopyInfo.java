/*
 * Immutable pair of a target LPIdReadOnlyInterface and the boolean returned by
 * isAreAllOEsCopiedToTarget. Both values are fixed in the constructor and returned unchanged.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPIdReadOnlyInterface;

public class TargetLPCopyInfo implements TargetLPCopyInfoReadOnlyInterface {

	private final LPIdReadOnlyInterface targetLP;
	private final boolean areAllOEsCopiedToTarget;

	public TargetLPCopyInfo(LPIdReadOnlyInterface targetLP,
			boolean areAllOEsCopiedToTarget) {
		this.targetLP = targetLP;
		this.areAllOEsCopiedToTarget = areAllOEsCopiedToTarget;
	}

	@Override
	public LPIdReadOnlyInterface getTargetLP() {
		return targetLP;
	}

	@Override
	public boolean isAreAllOEsCopiedToTarget() {
		return areAllOEsCopiedToTarget;
	}

}
