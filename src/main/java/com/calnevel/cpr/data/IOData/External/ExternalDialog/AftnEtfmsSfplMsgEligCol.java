/*
 * Wraps a read-only list of ETFMS SFPL message eligibilities given at construction. Its single
 * getter hands back the same list reference, with no copying or filtering.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Collection of AftnEtfmsSfplMsgEligReadOnlyInterface
 * 
 **/
public class AftnEtfmsSfplMsgEligCol implements
		AftnEtfmsSfplMsgEligColReadOnlyInterface {

	/**
	 * Assigned only in the constructor; if a null list is passed, it stays null and the getter
	 * returns null.
	 */
	private ReadOnlyList<AftnEtfmsSfplMsgEligReadOnlyInterface> aftnEtfmsSfplMsgEligList = null;

	/**
	 * @param aftnEtfmsSfplMsgEligList
	 */
	public AftnEtfmsSfplMsgEligCol(
			ReadOnlyList<AftnEtfmsSfplMsgEligReadOnlyInterface> aftnEtfmsSfplMsgEligList) {
		this.aftnEtfmsSfplMsgEligList = aftnEtfmsSfplMsgEligList;
	}

	/**
	 * @return the list of AftnEtfmsSfplMsgEligReadOnlyInterface
	 * 
	 */
	@Override
	public ReadOnlyList<AftnEtfmsSfplMsgEligReadOnlyInterface> getAftnEtfmsSfplMsgEligList() {
		return aftnEtfmsSfplMsgEligList;
	}

}
