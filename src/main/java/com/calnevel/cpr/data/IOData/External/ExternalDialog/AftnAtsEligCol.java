/*
 * Wraps the list of per-addressee eligibility entries. It defines no key.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class AftnAtsEligCol implements AftnAtsEligColReadOnlyInterface {
	/**
	 * Keeps the caller's list reference as given.
	 */
	private ReadOnlyList<AftnAtsEligReadOnlyInterface> aftnAtsEligList = null;


	public AftnAtsEligCol(ReadOnlyList<AftnAtsEligReadOnlyInterface> aftnAtsEligList) {
		this.aftnAtsEligList = aftnAtsEligList;
	}




	@Override
	public ReadOnlyList<AftnAtsEligReadOnlyInterface> getAftnAtsEligList() {
		return aftnAtsEligList;
	}
}
