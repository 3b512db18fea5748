package com.calnevel.cpr.data.IOData.Common.BasicATM.UserAccounts;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Collection of valid {@link UserAccount} (Login/Password).
 */
public class DAFAccountsCol implements DAFAccountsColReadOnlyInterface {

	/** DAF Accounts. */
	private ReadOnlyList<DAFAccountReadOnlyInterface> dAFAccounts = null;

	/**
	 * Instantiates a new dAF accounts col.
	 * 
	 * @param DAFAccounts
	 *            the total list of accounts.  Entries shall be distinct.
	 */
	public DAFAccountsCol(ReadOnlyList<DAFAccountReadOnlyInterface> DAFAccounts) {
		// The list is stored as given, possibly null; distinct entries and any size limit are not
		// checked here, so the caller must keep them.
		dAFAccounts = DAFAccounts;
	}

	@Override
	public ReadOnlyList<DAFAccountReadOnlyInterface> getDAFAccounts() {
		return dAFAccounts;
	}

}
