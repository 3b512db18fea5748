/*
 * Wraps the list of AFTN-address-to-ATSU entries. Unlike the Boolean-keyed collections, it
 * implements no key.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class AftnAddressAtsuCorrespCol implements AftnAddressAtsuCorrespColReadOnlyInterface {
	/**
	 * Keeps the caller's list reference as given.
	 */
	private ReadOnlyList<AftnAddressAtsuCorrespReadOnlyInterface> aftnAddressAtsuCorrespList = null;


	public AftnAddressAtsuCorrespCol(ReadOnlyList<AftnAddressAtsuCorrespReadOnlyInterface> aftnAddressAtsuCorrespList) {
		this.aftnAddressAtsuCorrespList = aftnAddressAtsuCorrespList;
	}


	@Override
	public ReadOnlyList<AftnAddressAtsuCorrespReadOnlyInterface> getAftnAddressAtsuCorrespList() {
		return aftnAddressAtsuCorrespList;
	}

}
