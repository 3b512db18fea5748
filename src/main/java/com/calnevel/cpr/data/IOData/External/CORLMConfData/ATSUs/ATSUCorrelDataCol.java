/*
 * Wraps the whole list of ATSU correlation entries as a single keyed item.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData.ATSUs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class ATSUCorrelDataCol  implements ATSUCorrelDataColReadOnlyInterface{
	
	private ReadOnlyList<ATSUCorrelDataReadOnlyInterface> aTSUCorrelData = null;

	public ATSUCorrelDataCol(ReadOnlyList<ATSUCorrelDataReadOnlyInterface> ATSUCorrelData) {
		super();
		this.aTSUCorrelData = ATSUCorrelData;
	}
	
	@Override
	public ReadOnlyList<ATSUCorrelDataReadOnlyInterface> getATSUCorrelData() {
		return this.aTSUCorrelData;
	}

	/**
	 * Every instance reports the same constant key, so two instances cannot be told apart by key.
	 */
	@Override
	public Boolean getKey() {
		return Boolean.TRUE;
	}
	
}
