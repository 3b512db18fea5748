package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.CommParameters;

/**
 * The type of a TCP/IP comm channel socket. The XML readers take the constant from the
 * socketType attribute with valueOf, so the attribute holds the constant name.
 */
public enum SocketType
{
	/**
	 * Connection-oriented byte stream (TCP).
	 **/
	SOCK_STREAM,
	/**
	 * Connectionless datagrams (UDP).
	 **/
	SOCK_DGRAM;
}
