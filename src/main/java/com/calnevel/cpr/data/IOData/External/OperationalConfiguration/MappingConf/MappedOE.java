/*
 * Links one OE entry to the LP id it maps to, plus a list of further LP ids for copying. These are
 * the elements of the mapped OE list held by AbstractMapping, and all three values come from the
 * constructor.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPIdReadOnlyInterface;

public class MappedOE
	implements MappedOEReadOnlyInterface {
	private final MappingConfOEReadOnlyInterface oE;
	private final LPIdReadOnlyInterface lP;
	/**
	 * Not final, but nothing here reassigns it after the constructor.
	 */
	private ReadOnlyList<LPIdReadOnlyInterface> targetLPsForCopy = null;
	
	public MappedOE(final MappingConfOEReadOnlyInterface OE, final LPIdReadOnlyInterface LP, final ReadOnlyList<LPIdReadOnlyInterface> targetLPsForCopy) {
		super();
		this.oE = OE;
		this.lP = LP;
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
