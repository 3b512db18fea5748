/*
 * Pairs a list of copied OE entries with a list of copied LP names, both taken by the constructor
 * and read back through getters.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPNameReadOnlyInterface;

public class Copy {
	/**
	 * Not final, yet nothing here reassigns either list after construction; each holds whatever
	 * the caller passed, null included.
	 */
	private ReadOnlyList<MappingConfOEReadOnlyInterface> copiedOEs = null;
	private ReadOnlyList<LPNameReadOnlyInterface> copiedLPs = null;
	
	public Copy(final ReadOnlyList<MappingConfOEReadOnlyInterface> copiedOEs, final ReadOnlyList<LPNameReadOnlyInterface> copiedLPs) {
		super();
		this.copiedOEs = copiedOEs;
		this.copiedLPs = copiedLPs;
	}
	public ReadOnlyList<MappingConfOEReadOnlyInterface> getCopiedOEs() {
		return copiedOEs;
	}
	public ReadOnlyList<LPNameReadOnlyInterface> getCopiedLPs() {
		return copiedLPs;
	}
}
