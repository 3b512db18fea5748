package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Read-only view of the list of per-message sending rules.
 */
public interface AftnAtsMsgSendingRulesColReadOnlyInterface {
	ReadOnlyList<AftnAtsMsgSendingRulesReadOnlyInterface> getAftnAtsMsgRecipientEligList();
}
