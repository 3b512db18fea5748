/*
 * Wraps a read-only list of per-ATSU-pair OLDI SFPL message eligibilities given at construction.
 * Its getter returns that same reference, without copying or validation.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Collection of AtsusOldiSfplMsgEligReadOnlyInterface
 * 
 **/
public class AtsusOldiSfplMsgEligCol implements
		AtsusOldiSfplMsgEligColReadOnlyInterface {

	/**
	 * Assigned only in the constructor; passing null leaves it null for every caller of the
	 * getter.
	 */
	private ReadOnlyList<AtsusOldiSfplMsgEligReadOnlyInterface> atsusOldiSfplMsgEligList = null;

	/**
	 * @param atsusOldiSfplMsgEligList
	 */
	public AtsusOldiSfplMsgEligCol(
			ReadOnlyList<AtsusOldiSfplMsgEligReadOnlyInterface> atsusOldiSfplMsgEligList) {
		this.atsusOldiSfplMsgEligList = atsusOldiSfplMsgEligList;
	}

	/**
	 * @return the list of AtsusOldiSfplMsgEligReadOnlyInterface
	 * 
	 */
	@Override
	public ReadOnlyList<AtsusOldiSfplMsgEligReadOnlyInterface> getAtsusOldiSfplMsgEligList() {
		return atsusOldiSfplMsgEligList;
	}

}
