/*
 * Holds FTPS server connection settings set once by the constructor and returned unchanged by
 * read-only getters, so the address, port, PKI check flag, keystore name and cipher list cannot
 * change after creation.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

/**
 * The address (IPv4 or URL), port, pki configuration and cipher algorithms of
 * an FTPS server
 */
public class FtpsServerComm implements FtpsServerCommReadOnlyInterface {

	private final String address;
	private final int port;
	private final boolean isVerificationWithinPki;
	private final String localKeystore;
	/**
	 * Kept as one unparsed comma-separated string; no splitting or checking happens here.
	 */
	private final String encryptionAlgorithms;

	public FtpsServerComm(String address, int port, boolean isVerificationWithinPki, String localKeystore,
			String encryptionAlgorithms) {
		this.address = address;
		this.port = port;
		this.isVerificationWithinPki = isVerificationWithinPki;
		this.localKeystore = localKeystore;
		this.encryptionAlgorithms = encryptionAlgorithms;
	}

	@Override
	public String getAddress() {
		return address;
	}

	@Override
	public int getPort() {
		return port;
	}

	@Override
	public boolean isVerificationWithinPki() {
		return isVerificationWithinPki;
	}

	@Override
	public String getLocalKeystore() {
		return localKeystore;
	}

	@Override
	public String getEncryptionAlgorithms() {
		return encryptionAlgorithms;
	}

}
