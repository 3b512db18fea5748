package com.calnevel.cpr.data.IOData.Common.BasicATM.UserAccounts;

/**
 * User name for identification.
 */
public interface UserNameReadOnlyInterface extends Comparable<UserNameReadOnlyInterface> {

	/** Limit of user name size. */
	static final short MAX_LENGTH = 20;

	/**
	 * Gets the name.
	 * 
	 * @return the name (max {@value #MAX_LENGTH} characters).
	 */
	String getName();

}
