package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNSfplMessageTitle;

/**
 * AFTN message eligibility for an IFPS ( sub)system
 * 
 **/
public interface AftnIfppMsgEligReadOnlyInterface extends
		Comparable<AftnIfppMsgEligReadOnlyInterface> {

	/**
	 * @return the message tilte
	 * 
	 */
	AFTNSfplMessageTitle getTheMsgTitle();

	/**
	 * @return the reception condition
	 * 
	 */
	ReceiveCondition getReceptionCondition();

	/**
	 * @return the transmission condition
	 * 
	 */
	SendCondition getTransmissionCondition();
}
