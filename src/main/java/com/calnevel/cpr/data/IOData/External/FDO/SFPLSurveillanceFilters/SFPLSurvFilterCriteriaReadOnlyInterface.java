package com.calnevel.cpr.data.IOData.External.FDO.SFPLSurveillanceFilters;

import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.Comparator;

// Used in external IPC messages.
public interface SFPLSurvFilterCriteriaReadOnlyInterface {

	// CONSTANTS
	// Not available explicitly anywhere.
	short MAX_LENGTH = 80;

	// QUERIES:
	String getValue();
	/**
	 * Selects the field that getValue() is matched against with getTheComparator().
	 */
	SFPLSurvFilterCriteriaKind getCriteriaKind();
	Comparator getTheComparator();
	
}
