/*
 * Immutable holder for one filter criterion: a text value, the field it applies to and the
 * Comparator used to match it; arguments are stored unchecked, so MAX_LENGTH of 80 must be
 * enforced by callers.
 */
package com.calnevel.cpr.data.IOData.External.FDO.SFPLSurveillanceFilters;

import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.Comparator;

public class SFPLSurvFilterCriteria implements SFPLSurvFilterCriteriaReadOnlyInterface {

	// ATTRIBUTES:
	private final String value;
	private final SFPLSurvFilterCriteriaKind criteriaKind;
	private final Comparator theComparator;

	// CONSTRUCTOR:
	public SFPLSurvFilterCriteria(String p_value, SFPLSurvFilterCriteriaKind p_criteriaKind, Comparator p_theComparator) {
		
		value = p_value;
		criteriaKind = p_criteriaKind;
		theComparator = p_theComparator;
	}

	// QUERIES:
	@Override
	public String getValue() { return value; }
	@Override
	public SFPLSurvFilterCriteriaKind getCriteriaKind() { return criteriaKind; }
	@Override
	public Comparator getTheComparator() { return theComparator; }

}
