package com.calnevel.cpr.env.conf.proxy;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

/**
 * Read access to OEs: listing, lookup by name, by responsibility and by role, and type tests.
 * isExternalATSU, isFDO and isDatalink declare no checked exception, so their implementations must
 * answer without throwing ENVProxyException. isDMAN, isAMAN and belongsToSystem may throw it.
 * getTacticalOEOfResp and getOEbyRespAndRole return one OE where the other responsibility and role
 * queries return lists.
 */
public interface OEAccess
{
/**
*Operation getAllOEs
*@return all OEs defined
*/
	public ReadOnlyList<OEReadOnlyInterface> getAllOEs()
            throws ENVProxyException;
            
/**
*Operation belongsToSystem
*@param theOE in OEReadOnlyInterface
*@return whether the OE belongs to the system
*/
	public boolean belongsToSystem(OEReadOnlyInterface theOE)
            throws ENVProxyException;
		

/**
*Operation getOEsofResp
*@param theResponsibility
*@return the OEs of the responsibility
*/
	public ReadOnlyList<OEReadOnlyInterface> getOEsofResp(ResponsibilityReadOnlyInterface theResponsibility)
			throws ENVProxyException;
			
/**
*Operation getTacticalOEOfResp
*@param theResponsibility
*@return the tactical OE of the responsibility
*/
	public OEReadOnlyInterface getTacticalOEOfResp(ResponsibilityReadOnlyInterface theResponsibility)
			throws ENVProxyException;
			
/**
*Operation getOEsByRole
*@param theRole
*@return the OEs having the role
*/
	public ReadOnlyList<OEReadOnlyInterface> getOEsByRole(RoleReadOnlyInterface theRole)
			throws ENVProxyException;

/**
*Operation isExternalATSU
*@param theOE
*@return whether the OE is an external ATSU
*/
	public boolean isExternalATSU(OEReadOnlyInterface theOE);
	
/**
*Operation isFDO
*@param theOE
*@return whether the OE is an FDO
*/
	public boolean isFDO(OEReadOnlyInterface theOE);
	
/**
*Operation isDatalink
*@param theOE
*@return whether the OE is a datalink
*/
	public boolean isDatalink(OEReadOnlyInterface theOE);
	
/**
*Operation isDMAN
*@param theOE
*@return whether the OE is a DMAN
*/
	public boolean isDMAN(OEReadOnlyInterface theOE)
	    throws ENVProxyException;

/**
*Operation isAMAN
*@param theOE
*@return whether the OE is an AMAN
*/
	public boolean isAMAN(OEReadOnlyInterface theOE)
            throws ENVProxyException;
                
/**
*Operation getOEDef
*@param theOE
*@return the OE
*/
	public OEReadOnlyInterface getOEDef(OENameReadOnlyInterface theOE)
                throws ENVProxyException;

/**
*Operation getOEbyRespAndRole
*@param theResp
*@param theRole	
*@return the OE having the responsibility and the role
*/
	public OEReadOnlyInterface getOEbyRespAndRole(ResponsibilityReadOnlyInterface theResp, RoleReadOnlyInterface theRole)
                throws ENVProxyException;
	
}
