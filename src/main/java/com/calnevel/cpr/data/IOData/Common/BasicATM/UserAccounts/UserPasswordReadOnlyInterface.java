package com.calnevel.cpr.data.IOData.Common.BasicATM.UserAccounts;

/**
 * User password for authentification.
 */
public interface UserPasswordReadOnlyInterface {

	/** Minimum limit of size for attribute password. */
	static final short MIN_LENGTH = 6;

	/** Maximum limit of size for attribute password. */
	static final short MAX_LENGTH = 10;

	/**
	 * Gets the password.
	 * 
	 * @return the password (between {@value #MIN_LENGTH} and
	 *         {@value #MAX_LENGTH} characters).
	 */
	String getPassword();

}
