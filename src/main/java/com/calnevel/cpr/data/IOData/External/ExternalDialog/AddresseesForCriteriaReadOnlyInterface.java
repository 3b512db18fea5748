package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddressReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

/**
 * Read-only view of one addressee group: its AFTN recipient addresses and the single rule item
 * paired with them.
 */
public interface AddresseesForCriteriaReadOnlyInterface {
	ReadOnlyList<AFTNAddressReadOnlyInterface> getTheATSRecipients();

	RuleItemReadOnlyInterface getMultiSFPLItem();
}
