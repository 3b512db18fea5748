/*
 * Wraps a read-only list of per-IFPP eligibility groups passed at construction. Its getter returns
 * that same reference, without copying, sorting or checking it.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Collection of AftnIfppMsgEligPerProviderReadOnlyInterface
 * 
 **/
public class AftnIfppMsgEligPerProviderCol implements
		AftnIfppMsgEligPerProviderColReadOnlyInterface {

	/**
	 * Written only by the constructor; a null argument is kept and handed back as null.
	 */
	private ReadOnlyList<AftnIfppMsgEligPerProviderReadOnlyInterface> aftnIfppMsgEligPerProviderList = null;

	/**
	 * @param aftnIfppMsgEligPerProviderList
	 */
	public AftnIfppMsgEligPerProviderCol(
			ReadOnlyList<AftnIfppMsgEligPerProviderReadOnlyInterface> aftnIfppMsgEligPerProviderList) {
		this.aftnIfppMsgEligPerProviderList = aftnIfppMsgEligPerProviderList;
	}

	/**
	 * @return the list of AftnIfppMsgEligPerProviderReadOnlyInterface
	 * 
	 */
	@Override
	public ReadOnlyList<AftnIfppMsgEligPerProviderReadOnlyInterface> getAftnIfppMsgEligPerProviderList() {
		return aftnIfppMsgEligPerProviderList;
	}

}
