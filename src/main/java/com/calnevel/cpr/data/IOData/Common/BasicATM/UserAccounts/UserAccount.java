package com.calnevel.cpr.data.IOData.Common.BasicATM.UserAccounts;

/**
 * User account.
 */
public class UserAccount implements UserAccountReadOnlyInterface {

	/** Login. */
	private final UserNameReadOnlyInterface login;

	/** Password. */
	private final UserPasswordReadOnlyInterface password;

	/**
	 * Instantiates a new user account.
	 * 
	 * @param login
	 *            the login. Shall be unique into the set of valid DAF Account
	 * @param password
	 *            the password
	 */
	public UserAccount(UserNameReadOnlyInterface login, UserPasswordReadOnlyInterface password) {
		this.login = login;
		this.password = password;
	}

	@Override
	public UserNameReadOnlyInterface getLogin() {
		return login;
	}

	@Override
	public UserPasswordReadOnlyInterface getPassword() {
		return password;
	}

	/**
	 * The key is the login alone, so two accounts with the same login and different passwords
	 * share one key.
	 */
	@Override
	public UserNameReadOnlyInterface getKey() {
		return getLogin();
	}

	/**
	 * Compares by login, then by password.
	 */
	public int compareTo(UserAccount another) {
		// The sign is flipped so the result reads as this versus another: login "abc" against
		// "abd" gives a negative value. Only a null login on the other side yields 1; passwords
		// are compared only when logins are equal.
		int result = 0;
		result = another.getLogin() == null ? 1 : -another.getLogin().compareTo(login);
		if (result == 0) {
			result = another.getPassword() == null ? 1 : -another.getPassword().getPassword().compareTo(
			        password.getPassword());
		}

		return result;
	}

}
