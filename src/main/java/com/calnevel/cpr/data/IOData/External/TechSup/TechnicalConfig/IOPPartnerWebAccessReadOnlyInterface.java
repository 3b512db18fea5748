package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.SystemInstanceReadOnlyInterface;

/**
 * Specific signature of the IOPPartnerWebAccess data.
 *
 */
public interface IOPPartnerWebAccessReadOnlyInterface {

    /**
    * The value of the IOPPartnerAddress attribute, or
    * <code>null</code>
    * if the IOPPartnerAddress attribute has no value.
    *
    * @return     The value of the IOPPartnerAddress attribute or <code>null</code>
    *             if the IOPPartnerAddress attribute has no value.
    */
    String getHttpAddress();

    /**
    * The value of the IOPPartnerIdentifier attribute, or
    * <code>null</code>
    * if the IOPPartnerIdentifier attribute has no value.
    *
    * @return     The value of the IOPPartnerIdentifier attribute or <code>null</code>
    *             if the IOPPartnerIdentifier attribute has no value.
    */
    SystemInstanceReadOnlyInterface getIopPartner();
}
