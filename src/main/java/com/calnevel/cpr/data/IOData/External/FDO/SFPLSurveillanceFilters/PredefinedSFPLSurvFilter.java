/*
 * Immutable pairing of a filter name with its filter data, where the name is both the DataWithKey
 * key and the only ordering criterion, so two filters with equal names compare as 0 whatever their
 * data.
 */
package com.calnevel.cpr.data.IOData.External.FDO.SFPLSurveillanceFilters;

// Frontend
// Frontend editing rules are described in the methods.
public class PredefinedSFPLSurvFilter implements PredefinedSFPLSurvFilterReadOnlyInterface {

	// ATTRIBUTES:

	private final SFPLSurvFilterDataReadOnlyInterface filterData;

	private final SFPLSurvFilterNameReadOnlyInterface name;

	// CONSTRUCTOR:

	public PredefinedSFPLSurvFilter(SFPLSurvFilterNameReadOnlyInterface filterName, SFPLSurvFilterDataReadOnlyInterface data) {
		name = filterName;
		filterData = data;
	}

	// QUERIES:

	@Override
	public SFPLSurvFilterNameReadOnlyInterface getName() { return name; }

	@Override
	public SFPLSurvFilterDataReadOnlyInterface getFilterData() { return filterData; }
	
	@Override
	public SFPLSurvFilterNameReadOnlyInterface getKey() { return getName(); }		
	
	@Override
	public int compareTo(PredefinedSFPLSurvFilterReadOnlyInterface arg) {
		int result = 0;
		// A null name on this object throws NullPointerException here.
		result = name.compareTo(arg.getName());
		return result;
	}
}
