package com.calnevel.cpr.data.IOData.External.FDO.SFPLSurveillanceFilters;

// Frontend
// May be used only in FL.
//	Frontend editing rules are described in the methods.
public interface SFPLSurvFilterNameReadOnlyInterface extends Comparable<SFPLSurvFilterNameReadOnlyInterface> {

	// CONSTANTS:
	// Not available explicitly anywhere.
	short MAX_LENGTH = 50;
	
	// QUERIES:
  String getValue();
	
}
