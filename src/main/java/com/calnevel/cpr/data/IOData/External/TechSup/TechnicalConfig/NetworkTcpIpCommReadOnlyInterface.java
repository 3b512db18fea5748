package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

/**
 * A NetworkTcpIpComm data describes the needed parameters of 4 IP addresses to
 * describe a bi-directional comm channel using TCP sockets in the operational network.
 * The following attributes are part of the unmanaged but parameterized functionality.
 * - PhysicalAddressLayer1
 * - PhysicalAddressLayer2
 * - IpPort1
 * - IpPort2
 * - SocketClassification
 * - SocketType
 *
 */
public interface NetworkTcpIpCommReadOnlyInterface extends TcpIpCommReadOnlyInterface{

    /**
     * Interface fields are implicitly public static final. This size only sets the initial arrays
     * in NetworkTcpIpComm, and the constructor replaces those with copies of whatever length it is
     * given.
     */
    short IP_ADDRESS_LENGTH = 16;

    /**
     * The value of the PhysicalAddressLayer3 attribute.
     *
     * @return   The value of the parameters
     */
    int[] getIpAddress3();


    /**
     * The value of the IpPort3 attribute.
     *
     * @return   The value of the port number
     */
    int getPort3();


    /**
     * The value of the PhysicalAddressLayer4 attribute.
     *
     * @return   The value of the parameters
     */
    int[] getIpAddress4();


    /**
     * The value of the IpPort4 attribute.
     *
     * @return   The value of the port number
     */
    int getPort4();
}
