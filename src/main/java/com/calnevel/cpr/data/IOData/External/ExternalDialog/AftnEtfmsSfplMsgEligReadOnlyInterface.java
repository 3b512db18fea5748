package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNSfplMessageTitle;

/**
 * AFTN SfplMsg Eligibility for an AddressedAFTNMsgRecipient
 * 
 **/
public interface AftnEtfmsSfplMsgEligReadOnlyInterface extends
		DataWithKey<AFTNSfplMessageTitle> {

	/**
	 * @return the message title
	 * 
	 */
	AFTNSfplMessageTitle getTheMsgTitle();

	/**
	 * @return the reception condition
	 * 
	 */
	ReceiveConditionAftnEtfms getReceptionCondition();

	/**
	 * @return the transmission condition
	 * 
	 */
	SendCondition getTransmissionCondition();

}
