/*
 * Read-only view of LP data, used as the element type of the LP list that AbstractMapping and its
 * subclasses carry.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPIdReadOnlyInterface;

public interface LPDataReadOnlyInterface {
	public LPIdReadOnlyInterface getIdentifier();

	public LPNameReadOnlyInterface getName();

	public RespNameReadOnlyInterface getDefaultComResp();

	/**
	 * Returns copy-target entries as a read-only list, rather than the plain LP ids that mapped
	 * OEs use for their copy targets.
	 */
	public ReadOnlyList<TargetLPCopyInfoReadOnlyInterface> getTargetLPs();
}
