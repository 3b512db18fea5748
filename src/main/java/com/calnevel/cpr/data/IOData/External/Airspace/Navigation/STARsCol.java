/*
 * Holds one list of STARs; the constructor stores the given reference and getSTARs returns it.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class STARsCol implements STARsColReadOnlyInterface {

	
	/**Collection of STARs.*/
	private ReadOnlyList<STARReadOnlyInterface> sTARs = null;

	/**Constructor
	 * @param STARs*/
	public STARsCol(ReadOnlyList<STARReadOnlyInterface> STARs) {
		super();
		this.sTARs= STARs;
	}



	@Override
	public ReadOnlyList<STARReadOnlyInterface> getSTARs() {
		return this.sTARs;
	}



	/**
	 * Constant TRUE key: every STAR collection shares this key, whereas each STAR is keyed by its
	 * designator.
	 */
	@Override
	public Boolean getKey() {
		return Boolean.TRUE;
	}

}
