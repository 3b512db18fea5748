package com.calnevel.cpr.env.conf.proxy;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

/**
 * Read access to LP definitions. In LPAccessImpl, lookups by name throw ENVDataNotFoundException
 * instead of returning null when nothing matches.
 */
public interface LPAccess 
{
/**
*Operation getLPDef
*@param theLP in  LPNameReadOnlyInterface 
*@return the LP
*/
	public LPReadOnlyInterface getLPDef(LPNameReadOnlyInterface theLP)
            throws ENVProxyException;

/**
*Operation getAllLPs
*@return all LPs defined
*/
	public ReadOnlyList<LPReadOnlyInterface> getAllLPs()
            throws ENVProxyException;
	
/**
*Operation getLPIdFromLPName
*@param theLPName in  LPNameReadOnlyInterface 
*@return the LP Id
*/
	public LPIdReadOnlyInterface getLPIdFromLPName(LPNameReadOnlyInterface theLPName)
            throws ENVProxyException;
}
