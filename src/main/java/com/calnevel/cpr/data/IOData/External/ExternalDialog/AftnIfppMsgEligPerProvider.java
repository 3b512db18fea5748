/*
 * Groups the message eligibilities of one IFPP under its AFTN address. The address is both the
 * DataWithKey key and the sole sort criterion, so the list never affects ordering.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddressReadOnlyInterface;

/**
 * Contains AftnIfppMsgEligReadOnlyInterface data which contains message
 * eligibilities
 * 
 **/
public class AftnIfppMsgEligPerProvider implements
		AftnIfppMsgEligPerProviderReadOnlyInterface {

	private final AFTNAddressReadOnlyInterface theIfpp;

	/**
	 * Assigned only in the constructor and returned as the same reference; it plays no part in
	 * getKey or compareTo.
	 */
	private ReadOnlyList<AftnIfppMsgEligReadOnlyInterface> aftnIfppMsgEligList = null;

	/**
	 * @param theIfpp
	 * @param aftnIfppMsgEligList
	 */
	public AftnIfppMsgEligPerProvider(AFTNAddressReadOnlyInterface theIfpp,
			ReadOnlyList<AftnIfppMsgEligReadOnlyInterface> aftnIfppMsgEligList) {
		this.theIfpp = theIfpp;
		this.aftnIfppMsgEligList = aftnIfppMsgEligList;
	}

	/**
	 * @return the IFPP AFTN address
	 * 
	 */
	@Override
	public AFTNAddressReadOnlyInterface getTheIfpp() {
		return theIfpp;
	}

	/**
	 * @return the List of AftnIfppMsgEligReadOnlyInterface
	 * 
	 */
	@Override
	public ReadOnlyList<AftnIfppMsgEligReadOnlyInterface> getAftnIfppMsgEligList() {
		return aftnIfppMsgEligList;
	}

	@Override
	public AFTNAddressReadOnlyInterface getKey() {
		return getTheIfpp();
	}

	@Override
	public int compareTo(AftnIfppMsgEligPerProviderReadOnlyInterface o) {
		int result = 0;

		final AftnIfppMsgEligPerProviderReadOnlyInterface comparable = o;

		// Only the address is compared, so two providers with the same address but different
		// eligibility lists compare as 0. A null address on either side makes this call throw.
		if (0 == result) {
			result = this.theIfpp.compareTo(comparable.getTheIfpp());
		}
		return result;
	}

}
