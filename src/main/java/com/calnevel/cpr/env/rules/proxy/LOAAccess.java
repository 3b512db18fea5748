package com.calnevel.cpr.env.rules.proxy;

import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.LOAs.LOAReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

/**
 * LOA accessor interface.
 *
 */
public interface LOAAccess {

	/**
	 * Gets a LOA.
	 * 
	 * @param sendingResponsibility Source sector of the LOA.
	 * @param receivingResponsibility Destination sector of the LOA.
	 * @return A LOA.
	 */
	public LOAReadOnlyInterface getLOA(
			ResponsibilityReadOnlyInterface sendingResponsibility,
			ResponsibilityReadOnlyInterface receivingResponsibility) throws ENVProxyException;
}
