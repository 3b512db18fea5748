package com.calnevel.cpr.data.IOData.External.FDO.SFPLSurveillanceFilters;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

// Frontend
// Also used in external IPC messages.
public interface PredefinedSFPLSurvFiltersColReadOnlyInterface extends DataWithKey<Boolean> {

	// CONSTANTS:
	// Available in the uFIELD.
	short MAX_SFPL_SURV_FILTERS = 25;

	// QUERIES:
	
	/** 
		Get all predefined filters.
			- Maximum = MAX_SFPL_SURV_FILTERS;
			- It is ensured that a FilterName appears only once in the collection.
	*/
	ReadOnlyList<PredefinedSFPLSurvFilterReadOnlyInterface> getSurvFilters();
		
}
