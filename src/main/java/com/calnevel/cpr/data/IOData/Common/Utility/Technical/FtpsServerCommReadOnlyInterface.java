package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

/**
 * The address (IPv4 or URL), port, pki configuration and cipher algorithms of
 * an FTPS server
 */
public interface FtpsServerCommReadOnlyInterface {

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

	/**
	 * get the pki configuration
	 * 
	 * @return true if the pki is configured to check if the server identity is
	 *         known by an independent Certification Authority, false otherwise
	 */
	boolean isVerificationWithinPki();

	/**
	 * Get the local key store (KS file) name
	 * 
	 * @return the local key store (KS file) name
	 */
	String getLocalKeystore();

	/**
	 * Get the comma separated list of encryption algorithms
	 * 
	 * @return the comma separated list of encryption algorithms
	 */
	String getEncryptionAlgorithms();

}
