package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

/**
 * The address (IPv4 or URL) and port of an FTP server
 */
public interface FtpServerCommReadOnlyInterface {
	/**
	 * Get the IPv4 or URL
	 * 
	 * @return the IPv4 or URL
	 */
	String getAddress();

	/**
	 * Get the port
	 * 
	 * @return the port
	 */
	int getPort();
}
