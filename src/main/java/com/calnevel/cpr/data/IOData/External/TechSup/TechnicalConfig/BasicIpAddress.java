package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

/**
 * Defines the basic IP address parameter.
 **/
public class BasicIpAddress implements BasicIpAddressReadOnlyInterface {

	private final int port;
	private final int[] ipAddress;
	
	/**
	 * Constructs a BasicIpAddress instance.
	 * 
	 * @param port Port number which is listened by the local application for the dedicated protocol.
	 * @param ipAddress IP address.
	 **/
	public BasicIpAddress(	int port,  
							int[] ipAddress) {
		super();
		
		// No range check: the port and the address array, its length and its values, are kept as
		// given.
		this.port = port;
		this.ipAddress = ipAddress;
	}

	@Override
	public int[] getIpAddress() {
		return this.ipAddress;
	}

	@Override
	public int getPort() {
		return this.port;
	}
}
