package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemInstanceNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.CommParameters.SocketFamilyType;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.CommParameters.SocketType;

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
public class  NetworkTcpIpComm extends TcpIpComm implements NetworkTcpIpCommReadOnlyInterface {

    /**
     * The value of the PhysicalAddressLayer3 attribute.
     */
    private int ipAddress3[] = new int[NetworkTcpIpCommReadOnlyInterface.IP_ADDRESS_LENGTH];

    /**
     * The value of the IpPort3 attribute.
     */
    private final int port3;

    /**
     * The value of the PhysicalAddressLayer4 attribute.
     */
    private int ipAddress4[] = new int[NetworkTcpIpCommReadOnlyInterface.IP_ADDRESS_LENGTH];

    /**
     * The value of the IpPort4 attribute.
     */
    private final int port4;


    /**
     * Constructor of the data object.
     * A NetworkTcpIpComm contains four pairs of IP address/port.
     *
     * @param ipAddress1        <code>ipAddress1</code>.
     *
     * @param ipAddress2        <code>ipAddress2</code>.
     *
     * @param port1             <code>port1</code>.
     *
     * @param port2             <code>port2</code>.
     *
     * @param socketFamily  <code>socketFamily</code>.
     *
     * @param socketType <code>socketType</code>.
     *
     * @param theConnectionMode  <code>Connection Mode</code>.
     *
     * @param name The name of the data.
     *
     * @param reestablishmentInfo The reestablishment information.
     *
     * @param connectedSystemName The name of the connected system.
     *
     * @param ipAddress3        <code>ipAddress3</code>: must not be NULL.
     *
     * @param port3             <code>port3</code>.
     *
     * @param ipAddress4        <code>ipAddress4</code>: must not be NULL.
     *
     * @param port4             <code>port4</code>.
     */
    public NetworkTcpIpComm(int[] ipAddress1
            , int[] ipAddress2
            , int port1
            , int port2
            , SocketFamilyType socketFamily
            , SocketType socketType
            , ConnectionMode theConnectionMode
            , TechObjectNameReadOnlyInterface name
            , CommReestablishmentReadOnlyInterface reestablishmentInfo
            , SystemInstanceNameReadOnlyInterface connectedSystemName
            , int[] ipAddress3
            , int port3
            , int[] ipAddress4
            , int port4) {
        // Java requires the superclass call first. Addresses and ports 1 and 2, the socket
        // settings and the connection mode are all handed to TcpIpComm, and only pairs 3 and 4 are
        // stored in this class.
        super(name,reestablishmentInfo,connectedSystemName, ipAddress1
                , ipAddress2
                , port1
                , port2
                , socketFamily
                , socketType
                , theConnectionMode);
        // Both extra addresses are copied, so the caller's arrays can change afterwards without
        // effect here. A null array throws NullPointerException. The copy keeps the caller's
        // length, which is not checked against IP_ADDRESS_LENGTH.
        this.ipAddress3 = ipAddress3.clone();
        this.port3 = port3;
        this.ipAddress4 = ipAddress4.clone();
        this.port4 = port4;
    }

    @Override
    public int[] getIpAddress3() {
        // A new copy is returned on each call, so the stored address cannot be altered through the
        // result.
        return ipAddress3.clone();
    }

    @Override
    public int[] getIpAddress4() {
        return ipAddress4.clone();
    }

    @Override
    public int getPort3() {
        return port3;
    }

    @Override
    public int getPort4() {
        return port4;
    }

    @Override
    public TechObjectNameReadOnlyInterface getKey() {
        // Keyed by name only. Addresses and ports take no part in identity.
        return getName();
    }
}
