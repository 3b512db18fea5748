/*
 * Wraps a read-only list of airlines as one keyed entry whose key is always true.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.Basic;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class CompanyNamesCol implements CompanyNamesColReadOnlyInterface {

	private ReadOnlyList<AirlineReadOnlyInterface> airlines = null;
	
	public CompanyNamesCol(ReadOnlyList<AirlineReadOnlyInterface> airlines) {
		super();
		this.airlines = airlines;
	}

	public ReadOnlyList<AirlineReadOnlyInterface> getCompanyNames() {
		return airlines;
	}

	@Override
	public Boolean getKey() {		
		// Returns a new Boolean on each call, so compare keys with equals, not ==.
		return new Boolean(true);
	}

	
	
}
