/*
 * Read-only view of the local inter-system communication settings and the distant partner list.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface IOPCommsReadOnlyInterface
{
    public int getSwimDomain();


    public String getLocalKeystore();


    public String getLocalPassword();


    public IpCommReadOnlyInterface getLocalVirtualIPComm();


    public IOPDDSIPMAddressReadOnlyInterface getTheIOPDDSIPMAddress();

    
    public ReadOnlyList<IOPPartnerWebAccessReadOnlyInterface> getDistantIOPPartners();
}
