package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddressReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;

/**
 * Read-only view of one address-to-ATSU link, keyed and ordered by its ATSU through DataWithKey
 * and Comparable.
 */
public interface AftnAddressAtsuCorrespReadOnlyInterface extends DataWithKey<ATSUReadOnlyInterface>, Comparable<AftnAddressAtsuCorrespReadOnlyInterface> {
    AFTNAddressReadOnlyInterface getTheAFTNAddress();

    ATSUReadOnlyInterface getTheATSU();
}
