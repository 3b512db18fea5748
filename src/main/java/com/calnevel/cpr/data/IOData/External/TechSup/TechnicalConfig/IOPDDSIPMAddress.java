/*
 * Holds a DDS IPM address as a byte array and orders addresses by the text of that array. The
 * array passed in is stored and returned by reference, so a change made by the caller shows
 * through here.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import java.util.Arrays;

public class IOPDDSIPMAddress implements IOPDDSIPMAddressReadOnlyInterface
{
    private static final int NBR_BYTE = 4;
    /**
     * The 4-byte initializer is replaced by the constructor argument, so the stored length is
     * whatever the caller passed.
     */
    private byte[] ipAddress = new byte[NBR_BYTE];

    
    public IOPDDSIPMAddress(byte[] ipAddress)
    {
        super();
        this.ipAddress = ipAddress;
    }


    @Override
    public byte[] getIpAddress()
    {
        return ipAddress;
    }


    /**
     * The order is by string, not by number: "[9, 0, 0, 1]" sorts after "[10, 0, 0, 1]" because
     * the character '9' is greater than '1'. Bytes are signed, so 200 prints as -56.
     */
    @Override
    public int compareTo(IOPDDSIPMAddressReadOnlyInterface o)
    {
        // Compare the address contents, not the array identities
        return Arrays.toString(ipAddress).compareTo(Arrays.toString(o.getIpAddress()));
    }
}
