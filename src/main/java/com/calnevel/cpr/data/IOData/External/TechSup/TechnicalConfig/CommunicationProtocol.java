package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

/**
 * Defines the available communication protocols.
 **/
public enum CommunicationProtocol {

	/**
	 * Defines TCP IP communication protocol.
	 **/
	TCP_IP,
	/**
	 * Defines AMHS communication protocol.
	 **/
	AMHS;
}
