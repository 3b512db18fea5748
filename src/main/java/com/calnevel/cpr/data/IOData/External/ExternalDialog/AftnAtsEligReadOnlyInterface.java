package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddressReadOnlyInterface;

/**
 * Read-only view of one addressee's eligibility, keyed and ordered by its AFTN address.
 */
public interface AftnAtsEligReadOnlyInterface extends DataWithKey<AFTNAddressReadOnlyInterface>, Comparable<AftnAtsEligReadOnlyInterface> {
    AFTNAddressReadOnlyInterface getAddressee();

    ReadOnlyList<AftnAtsMsgEligReadOnlyInterface> getMsgsElig();
}
