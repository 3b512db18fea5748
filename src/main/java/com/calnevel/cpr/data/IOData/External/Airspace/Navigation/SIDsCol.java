/*
 * Holds one list of SIDs, stored as given at construction and returned by getSIDs.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class SIDsCol implements SIDsColReadOnlyInterface {

	
	/**Collection of SIDs.*/
	private ReadOnlyList<SIDReadOnlyInterface> sIDs=null;

	/**Constructor
* @param SIDs*/
	public SIDsCol(ReadOnlyList<SIDReadOnlyInterface> SIDs) {
		super();
		this.sIDs = SIDs;
	}

	@Override
	public ReadOnlyList<SIDReadOnlyInterface> getSIDs() {
		return this.sIDs;
	}

	/**
	 * Every instance answers TRUE, so all SID collections share one key.
	 */
	@Override
	public Boolean getKey() {
		return Boolean.TRUE;
	}

}
