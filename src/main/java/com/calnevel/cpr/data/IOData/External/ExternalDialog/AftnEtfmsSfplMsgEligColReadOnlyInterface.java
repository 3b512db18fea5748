package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Collection of AftnEtfmsSfplMsgEligReadOnlyInterface
 * 
 **/
public interface AftnEtfmsSfplMsgEligColReadOnlyInterface {

	/**
	 * @return the list of AftnEtfmsSfplMsgEligReadOnlyInterface
	 * 
	 */
	ReadOnlyList<AftnEtfmsSfplMsgEligReadOnlyInterface> getAftnEtfmsSfplMsgEligList();

}
