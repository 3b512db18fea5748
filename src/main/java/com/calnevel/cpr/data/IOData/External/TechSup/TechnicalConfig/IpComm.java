/*
 * Holds the configuration of one IP-based communication link: the inherited name, reestablishment
 * info and connected system, plus an IP address byte array, a local port and an FT group name. The
 * address array is copied both on the way in and on the way out, so changes a caller makes to its
 * own array never reach the stored bytes, and the object is keyed by its inherited name.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemInstanceNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.FTGroupNameReadOnlyInterface;

/**
 * This class concerns the data description associated to the CPR's coms with an IP network.
 *
 */
public class IpComm extends PhysicalComm
        implements IpCommReadOnlyInterface {

    private static final int NBR_BYTE = 4;
    /**
     * This four-byte array is replaced by the constructor's copy, so the stored length is whatever
     * the caller passed, not NBR_BYTE.
     */
    private byte [] ipAddress = new byte [NBR_BYTE];
    private final int  localPort;
    private final FTGroupNameReadOnlyInterface ftGroupName;

    public IpComm (TechObjectNameReadOnlyInterface    name
            , CommReestablishmentReadOnlyInterface  reestablishmentInfo
            , SystemInstanceNameReadOnlyInterface connectedSystemName
            , byte []                               ipAddress
            , int                                 localPort
            , FTGroupNameReadOnlyInterface          ftGroupNameArg
            ){
        super(name, reestablishmentInfo, connectedSystemName);
        // Cloning a null address throws NullPointerException here, so an address array must be
        // supplied.
        this.ipAddress = ipAddress.clone();
        this.localPort = localPort;
        this.ftGroupName = ftGroupNameArg;
    }

    @Override
    public byte[] getIpAddress() {
        // Returns a fresh copy on every call.
        return ipAddress.clone();
    }

    @Override
    public int getLocalPort() {
        return localPort;
    }
    /**
     * Returns the unique identifier of this object.
     *
     * @return The key that identifies the object.
     */
    @Override
    public TechObjectNameReadOnlyInterface getKey(){
        // The key is the name passed to the superclass, so two links built with equal names have
        // equal keys.
        return  getName();
    }

    @Override
    public FTGroupNameReadOnlyInterface getFtGroupName() {
        return this.ftGroupName;
    }
}
