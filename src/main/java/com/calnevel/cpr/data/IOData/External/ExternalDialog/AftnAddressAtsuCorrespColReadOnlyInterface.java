package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Read-only view of the list of address-to-ATSU entries.
 */
public interface AftnAddressAtsuCorrespColReadOnlyInterface {
	ReadOnlyList<AftnAddressAtsuCorrespReadOnlyInterface> getAftnAddressAtsuCorrespList();
}
