package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Collection of AtsusOldiEnvMsgEligReadOnlyInterface
 * 
 **/
public interface AtsusOldiEnvMsgEligColReadOnlyInterface {

	/**
	 * @return the list of AtsusOldiEnvMsgEligReadOnlyInterface
	 * 
	 */
	ReadOnlyList<AtsusOldiEnvMsgEligReadOnlyInterface> getAtsusOldiEnvMsgEligList();

}
