package com.calnevel.cpr.env.param.proxy;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.UserAccounts.DAFAccountReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

/**
 * The single lookup may fail with ENVProxyException. The accounts come back as a ReadOnlyList.
 */
public interface UserAccountAccess
{
	// Pre-conditions: None
	// Post-conditions: Result = The list of DAF accounts. 
	ReadOnlyList<DAFAccountReadOnlyInterface> getDAFAccounts() throws ENVProxyException;
}
