package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddressReadOnlyInterface;

/**
 * Contains AftnIfppMsgEligReadOnlyInterface data which contains message
 * eligibilities
 * 
 **/
public interface AftnIfppMsgEligPerProviderReadOnlyInterface extends
		DataWithKey<AFTNAddressReadOnlyInterface>,
		Comparable<AftnIfppMsgEligPerProviderReadOnlyInterface> {

	/**
	 * @return the IFPP AFTN address
	 * 
	 */
	AFTNAddressReadOnlyInterface getTheIfpp();

	/**
	 * @return the List of AftnIfppMsgEligReadOnlyInterface
	 * 
	 */
	ReadOnlyList<AftnIfppMsgEligReadOnlyInterface> getAftnIfppMsgEligList();

}
