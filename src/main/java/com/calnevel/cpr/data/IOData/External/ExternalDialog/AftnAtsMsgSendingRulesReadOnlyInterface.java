package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNSfplMessageTitle;

/**
 * Messages rules
 *
 **/
public interface AftnAtsMsgSendingRulesReadOnlyInterface
		extends DataWithKey<AFTNSfplMessageTitle> {
	/**
	 * @return the Message title
	 * 
	 */
	AFTNSfplMessageTitle getTheMessageType();

	/**
	 * @return the addressing rule
	 * 
	 */
	ReadOnlyList<AddresseesForCriteriaReadOnlyInterface> getAddressingRule();
}
