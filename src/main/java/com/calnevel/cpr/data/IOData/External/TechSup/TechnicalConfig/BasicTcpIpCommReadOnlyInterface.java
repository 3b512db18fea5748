package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

/**
 * Defines the basic services of TCP communication.
 * 
 */
public interface BasicTcpIpCommReadOnlyInterface {

	/**
	 * IP address.
	 * 
	 * @return IP address.
	 **/
	public Byte[] getIpAddress();
	
	/**
	 * Port number which is listened by the local application for the dedicated protocol ,Udp or Tcp (may also be used for establishing a new session with a remote application).
	 * 
	 * @return Port number which is listened by the local application for the dedicated protocol ,Udp or Tcp (may also be used for establishing a
	 * new session with a remote application).
	 **/
	public int getPort();
}
