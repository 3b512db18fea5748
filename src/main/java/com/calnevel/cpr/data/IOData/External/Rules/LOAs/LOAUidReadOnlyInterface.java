package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;

/**
 * A LOA identifier (id) used to identify a LOA
 * 
 * 
 */
public interface LOAUidReadOnlyInterface extends Comparable<LOAUidReadOnlyInterface>{

	/**
	 * @return the CPR ATC Responsibility upstream the LOA
	 */
	public ResponsibilityReadOnlyInterface getUpstreamResp();

	/**
	 * @return the CPR ATC Responsibility downstream the LOA
	 */
	public ResponsibilityReadOnlyInterface getDownstreamResp();
}
