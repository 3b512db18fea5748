/*
 * Read-only view of a TCP/IP link, keyed by its technical object name. It offers two address/port
 * pairs, a socket family and type, and a connection mode.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.CommParameters.SocketFamilyType;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.CommParameters.SocketType;

public interface TcpIpCommReadOnlyInterface extends PhysicalCommReadOnlyInterface, DataWithKey<TechObjectNameReadOnlyInterface> {

    /**
     * Sixteen int slots per address, the size TcpIpComm uses for its default address arrays.
     */
    public static final short IP_ADDRESS_LENGTH = 16;

    int[] getIpAddress1();

    int getPort1();

    int[] getIpAddress2();

    int getPort2();

    SocketFamilyType getSocketFamily();

    SocketType getSocketType();

    ConnectionMode getTheConnectionMode();
}
