package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.CommParameters;

/**
 * The address family of a TCP/IP comm channel socket. The XML readers take the constant from
 * the socketFamily attribute with valueOf, so the attribute holds the constant name.
 */
public enum SocketFamilyType
{
	/**
	 * IPv4 addresses.
	 **/
	AF_INET,
	/**
	 * IPv6 addresses.
	 **/
	AF_INET6;
}
