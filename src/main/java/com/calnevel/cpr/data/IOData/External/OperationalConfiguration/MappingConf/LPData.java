/*
 * Describes one LP within a mapping: its id, its name, a default com resp name and a list of copy
 * targets. The values come only from the constructor. AbstractMapping holds a list of these
 * through the read-only view.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPIdReadOnlyInterface;

public class LPData
	implements LPDataReadOnlyInterface{
	private final LPIdReadOnlyInterface identifier;
	private final LPNameReadOnlyInterface name; 
	private final RespNameReadOnlyInterface defaultComResp; 
	/**
	 * Not final, but nothing here reassigns it after the constructor, so getTargetLPs returns
	 * exactly the list passed in, or null if null was passed.
	 */
	private ReadOnlyList<TargetLPCopyInfoReadOnlyInterface> targetLPs = null;
	
	public LPData(final LPIdReadOnlyInterface identifier, final LPNameReadOnlyInterface name, final RespNameReadOnlyInterface defaultComResp, final ReadOnlyList<TargetLPCopyInfoReadOnlyInterface> targetLPs) {
		super();
		this.identifier = identifier;
		this.name = name;
		this.defaultComResp = defaultComResp;
		this.targetLPs = targetLPs;
	}
	public LPIdReadOnlyInterface getIdentifier() {
		return identifier;
	}
	public LPNameReadOnlyInterface getName() {
		return name;
	}
	public RespNameReadOnlyInterface getDefaultComResp() {
		return defaultComResp;
	}
	public ReadOnlyList<TargetLPCopyInfoReadOnlyInterface> getTargetLPs() {
		return targetLPs;
	}
}
