/*
 * Pairs a distant partner's system instance with the HTTP address used to reach it. Both are fixed
 * at construction. The ordering compares the address first and the system instance second, and
 * IOPComms calls it, after a cast, when it compares partner lists.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.SystemInstanceReadOnlyInterface;

public class IOPPartnerWebAccess implements IOPPartnerWebAccessReadOnlyInterface
{

    private final String httpAddress;
    private final SystemInstanceReadOnlyInterface iopPartner;
    
    
    public IOPPartnerWebAccess(String httpAddress,
                               SystemInstanceReadOnlyInterface iopPartner)
    {
        super();
        this.httpAddress = httpAddress;
        this.iopPartner = iopPartner;
    }


    @Override
    public String getHttpAddress()
    {
        return httpAddress;
    }


    @Override
    public SystemInstanceReadOnlyInterface getIopPartner()
    {
        return iopPartner;
    }


    public int compareTo(IOPPartnerWebAccessReadOnlyInterface o)
    {
        int result = 0;
        
        if (result == 0)
            result = httpAddress.compareTo(o.getHttpAddress());
        
        if (result == 0)
            result = iopPartner.compareTo(o.getIopPartner());
        
        return result;
    }
}
