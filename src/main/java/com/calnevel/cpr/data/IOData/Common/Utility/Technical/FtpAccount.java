/*
 * Pairs a login with a password, immutable after construction, and orders accounts by login name,
 * then password, so equals and hashCode match that ordering.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

/**
 * The login and password of an FTP account
 */
public class FtpAccount implements FtpAccountReadOnlyInterface {

	private final LoginNameReadOnlyInterface login;
	private final String password;

	public FtpAccount(LoginNameReadOnlyInterface login, String password) {
		this.login = login;
		this.password = password;
	}

	@Override
	public LoginNameReadOnlyInterface getLogin() {
		return login;
	}

	@Override
	public String getPassword() {
		return password;
	}

	@Override
	public int compareTo(FtpAccountReadOnlyInterface o) {
		int result = ((LoginName) login).compareTo(o.getLogin());
		// Passwords are compared only when login names tie at 0.
		if (result == 0) {
			result = password.compareTo(o.getPassword());
		}
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		boolean ret = true;
		if (this == obj) {
			ret = true;
		} else if (null == obj || getClass() != obj.getClass()) {
			ret = false;
		} else {
			// Objects of the same class are equal exactly when compareTo gives 0, so both login
			// names and passwords match.
			ret = compareTo((FtpAccount) obj) == 0;
		}
		return ret;
	}

	@Override
	public int hashCode() {
		int PRIME = 31;
		int result = 1;
		// Hashes the login name string rather than the login object, which is the same string
		// equals compares; a null field counts as 0.
		result = PRIME * result + ((login == null) ? 0 : login.getName().hashCode());
		result = PRIME * result + ((password == null) ? 0 : password.hashCode());
		return result;
	}

}
