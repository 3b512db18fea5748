/*
 * Holds an OE entry, the LP id it maps to and the LP ids targeted for copying, all set by the
 * constructor. It carries the same three values as MappedOE under a separate interface.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPIdReadOnlyInterface;

public class MappingItem
	implements MappingItemReadOnlyInterface {
	private final MappingConfOEReadOnlyInterface oE;
	private final LPIdReadOnlyInterface lP;
	/**
	 * Not final, yet nothing here changes it after construction; it holds whatever list the caller
	 * gave, null included.
	 */
	private ReadOnlyList<LPIdReadOnlyInterface> targetLPsForCopy = null;
	
	public MappingItem(final MappingConfOEReadOnlyInterface OE, final LPIdReadOnlyInterface LP, final ReadOnlyList<LPIdReadOnlyInterface> targetLPsForCopy) {
		super();
		this.lP = LP;
		this.oE = OE;
		this.targetLPsForCopy = targetLPsForCopy;
	}
	public LPIdReadOnlyInterface getLP() {
		return lP;
	}

	public MappingConfOEReadOnlyInterface getOE() {
		return oE;
	}

	public ReadOnlyList<LPIdReadOnlyInterface> getTargetLPsForCopy() {
		return targetLPsForCopy;
	}
}
