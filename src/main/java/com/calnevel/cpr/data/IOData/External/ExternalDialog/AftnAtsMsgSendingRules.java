/*
 * Maps one message title, which serves as the DataWithKey key, to a list of addressee groups. Each
 * group holds AFTN addresses plus a rule item.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNSfplMessageTitle;

public class AftnAtsMsgSendingRules implements AftnAtsMsgSendingRulesReadOnlyInterface {
	private final AFTNSfplMessageTitle theMessageType;
	/**
	 * Declared transient, so if the object goes through Java serialization this field is not
	 * written and comes back null, while the message type survives.
	 */
	private transient ReadOnlyList<AddresseesForCriteriaReadOnlyInterface> addressingRule = null;

	public AftnAtsMsgSendingRules(AFTNSfplMessageTitle theMessageType, ReadOnlyList<AddresseesForCriteriaReadOnlyInterface> addressingRule) {
		this.theMessageType = theMessageType;
		this.addressingRule = addressingRule;
	}

	@Override
	public AFTNSfplMessageTitle getTheMessageType() {
		return theMessageType;
	}

	@Override
	public AFTNSfplMessageTitle getKey() {
		return getTheMessageType();
	}

	@Override
	public ReadOnlyList<AddresseesForCriteriaReadOnlyInterface> getAddressingRule() {
		return addressingRule;
	}
}
