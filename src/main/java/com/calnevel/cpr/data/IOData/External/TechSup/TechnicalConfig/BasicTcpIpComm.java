package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

/**
 * Defines the basic services of TCP communication.
 * 
 */
public class BasicTcpIpComm implements BasicTcpIpCommReadOnlyInterface {

	private Byte[] ipAddress	= new Byte[16];
	private final int port;
	
	/**
	 * 
	 * Constructs a BasicTcpIpComm instance.
	 * 
	 * @param port Port number which is listened by the local application for the dedicated protocol.
	 * @param ipAddress IP address.
	 **/
	public BasicTcpIpComm(	int port, 
							Byte[] ipAddress) {
		super();
		
		this.port = port;
		// Cloning on the way in and out means neither the caller's array nor the returned one can
		// change the stored address; a null array throws NullPointerException here.
		this.ipAddress	= ipAddress.clone();
	}

	@Override
	public Byte[] getIpAddress() {
		return ipAddress.clone();
	}

	@Override
	public int getPort() {
		return this.port;
	}

}
