package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

/**
 * The login of an FTP account
 */
public interface LoginNameReadOnlyInterface {

	/**
	 * Get the name
	 * 
	 * @return the name
	 */
	String getName();

}
