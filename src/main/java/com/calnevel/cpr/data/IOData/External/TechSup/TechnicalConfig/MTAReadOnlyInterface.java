package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

/**
 * The following attributes are part of the managed functionality: theMTAAddress.
 */
public interface MTAReadOnlyInterface extends PhysicalCommReadOnlyInterface{

    /**
     * May return null when the implementing object was built without an address.
     */
    BasicIpAddressReadOnlyInterface getTheMTAAddress();
}
