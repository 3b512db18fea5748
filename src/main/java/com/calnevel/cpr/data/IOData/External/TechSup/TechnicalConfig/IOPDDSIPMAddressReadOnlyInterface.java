/*
 * Read-only byte-array address that can be compared with other addresses.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

public interface IOPDDSIPMAddressReadOnlyInterface extends
    Comparable<IOPDDSIPMAddressReadOnlyInterface>
{
    public byte[] getIpAddress();

}
