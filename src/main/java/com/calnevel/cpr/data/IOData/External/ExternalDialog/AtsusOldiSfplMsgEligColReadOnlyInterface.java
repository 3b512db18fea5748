package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Collection of AtsusOldiSfplMsgEligReadOnlyInterface
 * 
 **/
public interface AtsusOldiSfplMsgEligColReadOnlyInterface {

	/**
	 * @return the list of AtsusOldiSfplMsgEligReadOnlyInterface
	 * 
	 */
	ReadOnlyList<AtsusOldiSfplMsgEligReadOnlyInterface> getAtsusOldiSfplMsgEligList();

}
