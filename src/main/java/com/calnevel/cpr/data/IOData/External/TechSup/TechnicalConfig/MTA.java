package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemInstanceNameReadOnlyInterface;

/**
 * The following attributes are part of the managed functionality: theMTAAddress.
 */
public class MTA extends PhysicalComm implements MTAReadOnlyInterface{
    /**
     * The value of the theMTAAddress attribute.
     * The parameter <code>theMTAAddress</code> may be <code>null</code> or a value.
     */
    private final BasicIpAddressReadOnlyInterface theMTAAddress;

    public MTA (
            TechObjectNameReadOnlyInterface name
            , CommReestablishmentReadOnlyInterface reestablishmentInfo
            , SystemInstanceNameReadOnlyInterface connectedSystemName
            , BasicIpAddressReadOnlyInterface theMTAAddress
            ) {
        super(name, reestablishmentInfo, connectedSystemName);

        // Kept by reference as given and may be null. No address check is done here.
        this.theMTAAddress = theMTAAddress;
    }

    @Override
    public BasicIpAddressReadOnlyInterface getTheMTAAddress() {
        // Returns the stored reference, or null when none was given.
        return theMTAAddress;
    }
}
