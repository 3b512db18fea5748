/*
 * Wraps the list of per-message sending rules. Despite the field and getter names, its elements
 * are AftnAtsMsgSendingRules entries. It defines no key.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class AftnAtsMsgSendingRulesCol implements AftnAtsMsgSendingRulesColReadOnlyInterface {
	/**
	 * Keeps the caller's list reference as given.
	 */
	private ReadOnlyList<AftnAtsMsgSendingRulesReadOnlyInterface> aftnAtsMsgRecipientEligList = null;

	public AftnAtsMsgSendingRulesCol(ReadOnlyList<AftnAtsMsgSendingRulesReadOnlyInterface> aftnAtsMsgRecipientEligList) {
		this.aftnAtsMsgRecipientEligList = aftnAtsMsgRecipientEligList;
	}

	@Override
	public ReadOnlyList<AftnAtsMsgSendingRulesReadOnlyInterface> getAftnAtsMsgRecipientEligList() {
		return aftnAtsMsgRecipientEligList;
	}
}
