package com.calnevel.cpr.data.IOData.Common.BasicATM.UserAccounts;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Collection of valid {@link UserAccount} (Login/Password).
 */
public interface DAFAccountsColReadOnlyInterface {

	/**
	 * Gets the dAF accounts.
	 * 
	 * @return the dAF accounts
	 */
	ReadOnlyList<DAFAccountReadOnlyInterface> getDAFAccounts();
}
