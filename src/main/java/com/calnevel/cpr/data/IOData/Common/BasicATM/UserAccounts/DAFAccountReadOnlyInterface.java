package com.calnevel.cpr.data.IOData.Common.BasicATM.UserAccounts;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * Valid User account (no specificity here except a key access).
 */
public interface DAFAccountReadOnlyInterface extends UserAccountReadOnlyInterface,
        DataWithKey<UserNameReadOnlyInterface> {

}
