/*
 * Wraps the list of ATS address entries as one keyed item whose key is the constant Boolean.TRUE,
 * so every instance shares the same key.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class AFTNATSNotConnectedToIFPSCol implements AFTNATSNotConnectedToIFPSColReadOnlyInterface {
	/**
	 * Keeps the caller's list reference as given, with no null check.
	 */
	private ReadOnlyList<AFTNATSNotConnectedToIFPSReadOnlyInterface> theATSRecipients = null;


	public AFTNATSNotConnectedToIFPSCol(ReadOnlyList<AFTNATSNotConnectedToIFPSReadOnlyInterface> theATSRecipients) {
		this.theATSRecipients = theATSRecipients;
	}


	@Override
	public ReadOnlyList<AFTNATSNotConnectedToIFPSReadOnlyInterface> getTheATSRecipients() {
		return theATSRecipients;
	}


	@Override
	public Boolean getKey() {
		return Boolean.TRUE;
	}
}
