package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

/**
 * Defines the basic IP address parameter.
 **/
public interface BasicIpAddressReadOnlyInterface {

	/**
	 * Port number which is listened by the local application for the dedicated protocol (may also be used for establishing a new session with a remote application).
	 * 
	 * @return Port number which is listened by the local application for the dedicated protocol (may also be used for establishing a new session with a remote application).
	 **/
	public int getPort();
	
	/**
	 * IP address.
	 * 
	 * @return IP address.
	 **/
	public int[] getIpAddress();
}
