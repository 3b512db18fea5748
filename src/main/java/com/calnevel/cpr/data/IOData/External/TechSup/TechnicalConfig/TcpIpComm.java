/*
 * Describes one TCP/IP link as a PhysicalComm with two address/port pairs, a socket family and
 * type, and a connection mode. The constructor passes the name, reestablishment data and connected
 * system name to the superclass and keeps the rest here. The object's key is its technical name,
 * read back from the superclass.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemInstanceNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.CommParameters.SocketFamilyType;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.CommParameters.SocketType;

public class TcpIpComm extends PhysicalComm implements TcpIpCommReadOnlyInterface
{

    /**
     * These default arrays of IP_ADDRESS_LENGTH (16) ints are replaced in the constructor by
     * copies of the caller's arrays, so the stored length is whatever the caller passed.
     */
    private int[] ipAddress1 = new int[IP_ADDRESS_LENGTH];
    private final int port1;
    private int[] ipAddress2 = new int[IP_ADDRESS_LENGTH];
    private final int port2;
    private final SocketFamilyType socketFamily;
    private final SocketType socketType;
    private final ConnectionMode theConnectionMode;

    public TcpIpComm(TechObjectNameReadOnlyInterface name,
		     CommReestablishmentReadOnlyInterface reestablishmentInfo,
		     SystemInstanceNameReadOnlyInterface connectedSystemName,
		     int[] ipAddress1,
		     int[] ipAddress2,
		     int port1,
		     int port2,
		     SocketFamilyType socketFamily,
		     SocketType socketType,
		     ConnectionMode theConnectionMode)
    {
	super(name, reestablishmentInfo, connectedSystemName);
	this.socketFamily = socketFamily;
	this.socketType = socketType;
	// Cloning here and in the getters keeps callers from changing the stored addresses through a
	// shared array; a null array throws NullPointerException at this point.
	this.ipAddress1 = ipAddress1.clone();
	this.port1 = port1;
	this.ipAddress2 = ipAddress2.clone();
	this.port2 = port2;
	this.theConnectionMode = theConnectionMode;
    }

    @Override
    public int[] getIpAddress1()
    {
        return ipAddress1.clone();
    }

    @Override
    public int[] getIpAddress2()
    {
        return ipAddress2.clone();
    }

    /**
     * The key comes from the superclass name, so two links with equal names have equal keys.
     */
    @Override
    public TechObjectNameReadOnlyInterface getKey() {
	return super.getName();
    }

    @Override
    public int getPort1()
    {
        return port1;
    }

    @Override
    public int getPort2()
    {
        return port2;
    }

    @Override
    public SocketFamilyType getSocketFamily()
    {
        return socketFamily;
    }

    @Override
    public SocketType getSocketType()
    {
        return socketType;
    }

    @Override
    public ConnectionMode getTheConnectionMode()
    {
	return theConnectionMode;
    }
}
