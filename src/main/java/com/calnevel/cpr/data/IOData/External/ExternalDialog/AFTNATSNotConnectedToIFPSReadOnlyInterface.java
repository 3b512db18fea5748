package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddressReadOnlyInterface;

/**
 * Read-only view of one ATS entry, keyed by its AFTN address.
 */
public interface AFTNATSNotConnectedToIFPSReadOnlyInterface extends DataWithKey<AFTNAddressReadOnlyInterface> {
    AFTNAddressReadOnlyInterface getTheATS();
}
