package com.calnevel.cpr.data.IOData.Common.BasicATM.UserAccounts;

/**
 * Valid User account (no specificity here except a key access).
 */
public class DAFAccount extends UserAccount implements DAFAccountReadOnlyInterface {

	/**
	 * Instantiates a new dAF account.
	 * 
	 * @param login
	 *            the login. Shall be unique into the set of valid DAF Account
	 * @param password
	 *            the password
	 */
	public DAFAccount(UserNameReadOnlyInterface login, UserPasswordReadOnlyInterface password) {
		// Adds nothing to UserAccount; getKey returns the login, which is why logins must be
		// unique among DAF accounts.
		super(login,  password);
	}

}
