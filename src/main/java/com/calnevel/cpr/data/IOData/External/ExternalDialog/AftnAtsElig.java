/*
 * Gathers, for one AFTN addressee, a list of per-message eligibility entries. The addressee is
 * both the key and the sort field.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddressReadOnlyInterface;

public class AftnAtsElig implements AftnAtsEligReadOnlyInterface {
	private final AFTNAddressReadOnlyInterface addressee;
	/**
	 * Holds the caller's list reference as given; it may be null if null is passed in.
	 */
	private ReadOnlyList<AftnAtsMsgEligReadOnlyInterface> msgsElig = null;

	public AftnAtsElig(AFTNAddressReadOnlyInterface addressee, ReadOnlyList<AftnAtsMsgEligReadOnlyInterface> msgsElig) {
		this.addressee = addressee;
		this.msgsElig = msgsElig;
	}


	@Override
	public AFTNAddressReadOnlyInterface getAddressee() {
		return addressee;
	}

	@Override
	public ReadOnlyList<AftnAtsMsgEligReadOnlyInterface> getMsgsElig() {
		return msgsElig;
	}

	@Override
	public AFTNAddressReadOnlyInterface getKey() {
		return getAddressee();
	}


	@Override
	public int compareTo(AftnAtsEligReadOnlyInterface o) {
		int result;

		result = addressee.compareTo(o.getAddressee());

		return result;
	}
}
