/*
 * Pairs a list of ATS AFTN recipient addresses with one rule item. Instances are the elements of
 * the addressing-rule list held by AftnAtsMsgSendingRules. Unlike the neighbouring entry classes,
 * this one has no key and no ordering.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddressReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

public class AddresseesForCriteria implements AddresseesForCriteriaReadOnlyInterface {
	private ReadOnlyList<AFTNAddressReadOnlyInterface> theATSRecipients = null;
	private RuleItemReadOnlyInterface multiSFPLItem = null;

	/**
	 * Both references are stored as given, with no null checks.
	 */
	public AddresseesForCriteria(ReadOnlyList<AFTNAddressReadOnlyInterface> theATSRecipients, RuleItemReadOnlyInterface multiSFPLItem) {
		this.theATSRecipients = theATSRecipients;
		this.multiSFPLItem = multiSFPLItem;
	}

	@Override
	public ReadOnlyList<AFTNAddressReadOnlyInterface> getTheATSRecipients() {
		return theATSRecipients;
	}


	@Override
	public RuleItemReadOnlyInterface getMultiSFPLItem() {
		return multiSFPLItem;
	}
}
