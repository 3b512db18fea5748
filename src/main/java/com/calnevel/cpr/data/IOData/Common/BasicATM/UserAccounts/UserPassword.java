package com.calnevel.cpr.data.IOData.Common.BasicATM.UserAccounts;

/**
 * User password for authentification.
 */
public class UserPassword implements UserPasswordReadOnlyInterface {

	/** Password string. */
	private final String password;

	/**
	 * Instantiates a new user password.
	 * 
	 * @param password
	 *            the password (between {@value #MIN_LENGTH} and
	 *            {@value #MAX_LENGTH} characters).
	 */
	public UserPassword(String password) {
		// Stored as given; the caller must keep the length between MIN_LENGTH and MAX_LENGTH (6 to
		// 10).
		this.password = password;
	}

	@Override
	public String getPassword() {
		return password;
	}

	/**
	 * Orders by String order of the text, e.g. "abcdef" before "abcdeg".
	 */
	public int compareTo(UserPasswordReadOnlyInterface o) {
		int result = 0;
		UserPasswordReadOnlyInterface comparable = o;
		if (result == 0) {
			result = this.password.compareTo(comparable.getPassword());
		}
		return result;
	}

	/**
	 * Equal to any UserPasswordReadOnlyInterface with the same text, which matches hashCode built
	 * from that text.
	 */
	@Override
	public boolean equals(Object obj) {

		return this == obj ? true
		        : obj instanceof UserPasswordReadOnlyInterface ? compareTo((UserPasswordReadOnlyInterface) obj) == 0
		                : false;
	}

	@Override
	public int hashCode() {

		return password.hashCode();
	}

}
