/*
 * Read-only contract for a named predefined filter, keyed and ordered by its name so collections
 * can hold one entry per name.
 */
package com.calnevel.cpr.data.IOData.External.FDO.SFPLSurveillanceFilters;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

// Used in external IPC messages.
public interface PredefinedSFPLSurvFilterReadOnlyInterface extends DataWithKey<SFPLSurvFilterNameReadOnlyInterface>, Comparable<PredefinedSFPLSurvFilterReadOnlyInterface> {

	// QUERIES:
	SFPLSurvFilterNameReadOnlyInterface getName();
	SFPLSurvFilterDataReadOnlyInterface getFilterData();
	
}
