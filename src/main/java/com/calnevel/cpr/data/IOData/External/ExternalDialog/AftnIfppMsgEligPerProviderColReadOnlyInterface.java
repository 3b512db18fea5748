package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Collection of AftnIfppMsgEligPerProviderReadOnlyInterface
 * 
 **/
public interface AftnIfppMsgEligPerProviderColReadOnlyInterface {

	/**
	 * @return the list of AftnIfppMsgEligPerProviderReadOnlyInterface
	 * 
	 */
	ReadOnlyList<AftnIfppMsgEligPerProviderReadOnlyInterface> getAftnIfppMsgEligPerProviderList();

}
