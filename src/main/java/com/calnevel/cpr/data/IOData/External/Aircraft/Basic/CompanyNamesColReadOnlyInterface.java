/*
 * Read-only view of the predefined company names, an airline list stored under a Boolean key and
 * read through getCompanyNames.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.Basic;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface CompanyNamesColReadOnlyInterface extends DataWithKey<Boolean> {
	
	public final short MAX_PREDEFINED_COMPANY_NAMES = 200;
	
	public ReadOnlyList<AirlineReadOnlyInterface> getCompanyNames();

}
