/*
 * Read-only contract for a surveillance TCP/IP link, keyed by technical object name. It adds two
 * addresses, four ports and the socket settings to the physical-comm view.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.CommParameters.SocketFamilyType;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.CommParameters.SocketType;

public interface SurvTcpIpCommReadOnlyInterface extends PhysicalCommReadOnlyInterface, DataWithKey<TechObjectNameReadOnlyInterface> {
	/**
	 * SurvTcpIpComm uses this length for the arrays its fields start with.
	 */
	final static short IP_ADDRESS_LENGTH = 16;
	Byte[] getIpAddress1();
	int getPort1();
	Byte[] getIpAddress2();
	int getPort2();
	SocketFamilyType getSocketFamily();
	SocketType getSocketType();
	int getPort3();
	int getPort4();
}
