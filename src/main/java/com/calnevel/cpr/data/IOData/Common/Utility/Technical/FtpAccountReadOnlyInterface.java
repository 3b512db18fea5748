package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

/**
 * The login and password of an FTP account
 */
public interface FtpAccountReadOnlyInterface extends Comparable<FtpAccountReadOnlyInterface> {

	/**
	 * Get the login
	 * 
	 * @return the login
	 */
	LoginNameReadOnlyInterface getLogin();

	/**
	 * Get the password
	 * 
	 * @return the password
	 */
	String getPassword();
}
