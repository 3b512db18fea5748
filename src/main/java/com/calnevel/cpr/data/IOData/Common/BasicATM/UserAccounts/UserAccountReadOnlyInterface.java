package com.calnevel.cpr.data.IOData.Common.BasicATM.UserAccounts;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * User account.
 */
public interface UserAccountReadOnlyInterface extends
        DataWithKey<UserNameReadOnlyInterface> {

    /**
     * Gets the login.
     * 
     * @return the login
     */
    UserNameReadOnlyInterface getLogin();

    /**
     * Gets the password.
     * 
     * @return the password
     */
    UserPasswordReadOnlyInterface getPassword();

}
