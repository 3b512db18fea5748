package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

/**
 * The address (IPv4 or URL) and port of an FTP server
 */
public class FtpServerComm implements FtpServerCommReadOnlyInterface {

	private final String address;
	private final int port;

	/**
	 * Values are stored unchecked: any port int and a null address are kept as given.
	 */
	public FtpServerComm(String address, int port) {
		this.address = address;
		this.port = port;
	}

	@Override
	public String getAddress() {
		return address;
	}

	@Override
	public int getPort() {
		return port;
	}

}
