/*
 * Holds a read-only list of per-ATSU-pair OLDI environment message eligibilities given at
 * construction. Its only getter returns the same reference unchanged.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Collection of AtsusOldiEnvMsgEligReadOnlyInterface
 * 
 **/
public class AtsusOldiEnvMsgEligCol implements
		AtsusOldiEnvMsgEligColReadOnlyInterface {

	/**
	 * Assigned only in the constructor; a null list is stored and returned as null.
	 */
	private ReadOnlyList<AtsusOldiEnvMsgEligReadOnlyInterface> atsusOldiEnvMsgEligList = null;

	/**
	 * @param atsusOldiEnvMsgEligList
	 */
	public AtsusOldiEnvMsgEligCol(
			ReadOnlyList<AtsusOldiEnvMsgEligReadOnlyInterface> atsusOldiEnvMsgEligList) {
		this.atsusOldiEnvMsgEligList = atsusOldiEnvMsgEligList;
	}

	/**
	 * @return the list of AtsusOldiEnvMsgEligReadOnlyInterface
	 * 
	 */
	@Override
	public ReadOnlyList<AtsusOldiEnvMsgEligReadOnlyInterface> getAtsusOldiEnvMsgEligList() {
		return atsusOldiEnvMsgEligList;
	}

}
