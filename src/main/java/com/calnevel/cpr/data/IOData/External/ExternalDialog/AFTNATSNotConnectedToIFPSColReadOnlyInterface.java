package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * Read-only view of the ATS entry collection, with a Boolean DataWithKey key.
 */
public interface AFTNATSNotConnectedToIFPSColReadOnlyInterface extends DataWithKey<Boolean> {
	ReadOnlyList<AFTNATSNotConnectedToIFPSReadOnlyInterface> getTheATSRecipients();
}
