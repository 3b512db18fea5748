/*
 * Describes a surveillance TCP/IP physical link: two addresses held as Byte arrays, four ports,
 * and the socket family and type. These sit on top of the name, reestablishment data and connected
 * system passed to PhysicalComm. Address arrays are cloned on the way in and on the way out, so
 * neither the caller's array nor any returned array shares storage with the stored field. The key
 * is the name kept by the superclass.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemInstanceNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.CommParameters.SocketFamilyType;
import com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig.CommParameters.SocketType;

public class SurvTcpIpComm extends PhysicalComm implements SurvTcpIpCommReadOnlyInterface {
	private Byte[] ipAddress1 = new Byte[IP_ADDRESS_LENGTH];
	private final int port1;
	private Byte[] ipAddress2 = new Byte[IP_ADDRESS_LENGTH];
	private final int port2;
	private final int port3;
	private final int port4;
	private final SocketFamilyType socketFamily;
	private final SocketType socketType;

	/**
	 * Both addresses come before the four int ports in the parameter list, which is a different
	 * order from the fields. Because the ports share a type, a misordered call still compiles and
	 * swaps them silently.
	 */
	public SurvTcpIpComm(TechObjectNameReadOnlyInterface name,
			CommReestablishmentReadOnlyInterface reestablishmentInfo,
			SystemInstanceNameReadOnlyInterface connectedSystemName,
			Byte[] ipAddress1, Byte[] ipAddress2, int port1, int port2, int port3, int port4, SocketFamilyType socketFamily, SocketType socketType) {
		super(name, reestablishmentInfo, connectedSystemName);
		this.socketFamily = socketFamily;
		this.socketType = socketType;
		// clone is called without a null check, so a null ipAddress1 or ipAddress2 throws
		// NullPointerException here. The copy keeps the length the caller gave rather than
		// IP_ADDRESS_LENGTH.
		this.ipAddress1 = ipAddress1.clone();
		this.port1 = port1;
		this.ipAddress2 = ipAddress2.clone();
		this.port2 = port2;
		this.port3 = port3;
		this.port4 = port4;
	}

	@Override
	public Byte[] getIpAddress1() {
		// Each call returns a fresh copy, so editing the returned array does not change this
		// object. Byte elements are immutable, so copying the array alone is enough.
		return ipAddress1.clone();
	}

	@Override
	public Byte[] getIpAddress2() {
		return ipAddress2.clone();
	}

	@Override
	public TechObjectNameReadOnlyInterface getKey() {
		// The key is the name handed to PhysicalComm in the constructor, read back through
		// getName.
		return this.getName();
	}

	@Override
	public int getPort1() {
		return port1;
	}

	@Override
	public int getPort2() {
		return port2;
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
	public SocketFamilyType getSocketFamily() {
		return socketFamily;
	}

	@Override
	public SocketType getSocketType() {
		return socketType;
	}
}
