/*
 * Returns every DAF account held by the PARAM constant-values proxy, which the factory singleton
 * supplies keyed by user name.
 */
package com.calnevel.cpr.env.param.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByUniqueKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.UserAccounts.DAFAccountReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.UserAccounts.UserNameReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.servicemapping.InterfaceImpl;
import com.calnevel.cpr.env.param.proxy.UserAccountAccess;

/**
 * Implementation of the ENV data access component to Params.
 * 
 * 
 */

public class UserAccountAccessImpl extends InterfaceImpl implements
        UserAccountAccess {

    // LOGGER
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    public UserAccountAccessImpl() {
        // empty
    }

    @Override
    public ReadOnlyList<DAFAccountReadOnlyInterface> getDAFAccounts() throws ENVProxyException {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // No key lookup is made; the whole collection behind the user-name index is read.
        final ConstValuesProxyIndexedByUniqueKey<UserNameReadOnlyInterface, DAFAccountReadOnlyInterface> dafAccounts = PARAMConstValuesProxyFactory
                .getInstance().getDAFAccountConstValuesProxy();

        ReadOnlyList<DAFAccountReadOnlyInterface> resAllAccounts = null;
        // The list is passed back as the proxy returns it, with no null, empty or uniqueness
        // check, so any such result reaches the caller as is.
        resAllAccounts = dafAccounts.getAllItems();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return resAllAccounts;

    }
}
