/*
 * Holds, for one AFTN message title, the reception condition and the send condition supplied at
 * construction, and exposes them through read-only getters. The title also serves as the
 * DataWithKey key.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNSfplMessageTitle;

/**
 * AFTN SfplMsg Eligibility for an AddressedAFTNMsgRecipient
 * 
 **/
public class AftnEtfmsSfplMsgElig implements
		AftnEtfmsSfplMsgEligReadOnlyInterface {

	/**
	 * Set once by the constructor. getKey returns this same value, so changing how the title is
	 * chosen changes the key too.
	 */
	private final AFTNSfplMessageTitle theMsgTitle;
	private final ReceiveConditionAftnEtfms receptionCondition;
	private final SendCondition transmissionCondition;

	/**
	 * @param theMsgTitle
	 * @param receptionCondition
	 * @param transmissionCondition
	 */
	public AftnEtfmsSfplMsgElig(AFTNSfplMessageTitle theMsgTitle,
			ReceiveConditionAftnEtfms receptionCondition,
			SendCondition transmissionCondition) {
		// No null check is made here; a null argument is stored and later returned as null.
		this.theMsgTitle = theMsgTitle;
		this.receptionCondition = receptionCondition;
		this.transmissionCondition = transmissionCondition;
	}

	/**
	 * @return the message title
	 * 
	 */
	@Override
	public AFTNSfplMessageTitle getTheMsgTitle() {
		return theMsgTitle;
	}

	@Override
	public AFTNSfplMessageTitle getKey() {
		return getTheMsgTitle();
	}

	/**
	 * @return the reception condition
	 * 
	 */
	@Override
	public ReceiveConditionAftnEtfms getReceptionCondition() {
		return this.receptionCondition;
	}

	/**
	 * @return the transmission condition
	 * 
	 */
	@Override
	public SendCondition getTransmissionCondition() {
		return this.transmissionCondition;
	}

}
