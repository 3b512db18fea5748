/*
 * Holds the local settings for inter-system communication: a swim domain number, keystore path and
 * password strings, a DDS IPM address, a local virtual IP comm and the list of distant partners.
 * Everything is set once by the constructor. compareTo chains these fields in a fixed order, and
 * each later field is checked only while every earlier one is equal. The partner list is compared
 * element by element, which relies on the nested address, comm and partner compareTo methods.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class IOPComms implements IOPCommsReadOnlyInterface
{
    private final int swimDomain;
    private final String localKeystore;
    private final String localPassword;
    private final IOPDDSIPMAddressReadOnlyInterface theIOPDDSIPMAddress;
    private final IpCommReadOnlyInterface localVirtualIPComm;

    /**
     * Not final, but only the constructor assigns it; a null list makes compareTo skip the partner
     * step entirely.
     */
    private ReadOnlyList<IOPPartnerWebAccessReadOnlyInterface> distantIOPPartners = null;


    public IOPComms(int swimDomain, String localKeystore, String localPassword,
                    IOPDDSIPMAddressReadOnlyInterface theIOPDDSIPMAddress,
                    IpCommReadOnlyInterface localVirtualIPComm,
                    ReadOnlyList<IOPPartnerWebAccessReadOnlyInterface> distantIOPPartners)
    {
        super();
        this.swimDomain = swimDomain;
        this.localKeystore = localKeystore;
        this.localPassword = localPassword;
        this.theIOPDDSIPMAddress = theIOPDDSIPMAddress;
        this.localVirtualIPComm = localVirtualIPComm;

        this.distantIOPPartners = distantIOPPartners;
    }


    @Override
    public int getSwimDomain()
    {
        return swimDomain;
    }


    @Override
    public String getLocalKeystore()
    {
        return localKeystore;
    }


    @Override
    public String getLocalPassword()
    {
        return localPassword;
    }


    @Override
    public IOPDDSIPMAddressReadOnlyInterface getTheIOPDDSIPMAddress()
    {
        return theIOPDDSIPMAddress;
    }


    @Override
    public IpCommReadOnlyInterface getLocalVirtualIPComm()
    {
        return localVirtualIPComm;
    }


    @Override
    public ReadOnlyList<IOPPartnerWebAccessReadOnlyInterface> getDistantIOPPartners()
    {
        return distantIOPPartners;
    }


    /**
     * The read-only interface shown here does not extend Comparable, so this is a plain public
     * method that callers invoke directly on this class. The order of comparison is domain,
     * keystore, password, IPM address, virtual IP comm, then partners, and the first non-zero
     * difference decides the result.
     */
    public int compareTo(IOPCommsReadOnlyInterface o)
    {
        int result = 0;

        // The sign of the subtraction gives the order; for example, domain 3 against domain 5
        // gives -2, so this instance sorts first.
        if (result == 0)
            result = swimDomain - o.getSwimDomain();

        if (result == 0)
            result = localKeystore.compareTo(o.getLocalKeystore());

        if (result == 0)
            result = localPassword.compareTo(o.getLocalPassword());

        if (result == 0)
            result = theIOPDDSIPMAddress.compareTo(o.getTheIOPDDSIPMAddress());

        if (result == 0)
            result = localVirtualIPComm.compareTo(o.getLocalVirtualIPComm());

        // The partner lists are compared only when this side's list is non-null, and then the
        // other list must be non-null too: the shorter list first, then partner by partner.
        if (result == 0 && distantIOPPartners != null)
        {
            // A size difference settles the order before any element is read; for example, 2
            // partners against 3 gives -1, and the loop is skipped.
            result = distantIOPPartners.size() - o.getDistantIOPPartners().size();

            // The cast requires every stored partner to be an IOPPartnerWebAccess, otherwise a
            // ClassCastException is thrown. The loop stops at the first partner that differs.
            for (int i = 0; result == 0 && i < distantIOPPartners.size(); i++)
                result = ((IOPPartnerWebAccess)distantIOPPartners.get(i)).compareTo(o.getDistantIOPPartners().get(i));
        }

        return result;
    }
}
