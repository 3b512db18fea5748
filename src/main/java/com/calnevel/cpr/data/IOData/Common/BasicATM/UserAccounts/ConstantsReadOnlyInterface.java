package com.calnevel.cpr.data.IOData.Common.BasicATM.UserAccounts;

/**
 * User account constants.
 * 
 */
public interface ConstantsReadOnlyInterface {

	/** Limit of number of accounts. */
	static final short MAX_ACCOUNTS = 100;

}
