package com.calnevel.cpr.data.IOData.External.FDO.SFPLSurveillanceFilters;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

// Frontend, to be used as an IPCServiceAddressedMessage body.
// Frontend editing rules are described in the methods.
public class PredefinedSFPLSurvFiltersCol implements PredefinedSFPLSurvFiltersColReadOnlyInterface {

	// ATTRIBUTES:
	private ReadOnlyList<PredefinedSFPLSurvFilterReadOnlyInterface> survFilters = null;

	// CONSTRUCTOR:
	public PredefinedSFPLSurvFiltersCol(ReadOnlyList<PredefinedSFPLSurvFilterReadOnlyInterface> p_survFilters) {		
		// Stored as given: neither the MAX_SFPL_SURV_FILTERS limit nor the unique-name rule is
		// enforced here, so the caller must keep both.
		survFilters = p_survFilters;
	}

	// QUERIES:

	@Override
	public ReadOnlyList<PredefinedSFPLSurvFilterReadOnlyInterface> getSurvFilters() { return survFilters; }

	/** 
	 *  Returns the unique key of the object.
	 *  The object can always return a key for itself.
	 */
	@Override
	public Boolean getKey() { return Boolean.TRUE; }		
	
}
