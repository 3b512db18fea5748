package com.calnevel.cpr.data.IOData.External.FDO.SFPLSurveillanceFilters;

import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.Operator;

// Not used in external IPC messages.
public interface SFPLSurvFilterExpressionItemReadOnlyInterface {
	
	// QUERIES:
	SFPLSurvFilterExpressionKind getKind();

	/**
	 * SFPLSurvFilterExpressionItem throws UnsupportedOperationException for the other kind, so
	 * check getKind() before calling either getter.
	 */
	Operator getTheOperator();
		// This is used only if getKind() = LOGICAL_OPERATOR.
		// It cannot be nil in that case, 
		// and it cannot be either of NOT_APPLICABLE, NOT, ( or ).
	
	SFPLSurvFilterCriteriaReadOnlyInterface getASFPLDataCriteria();
		// This is used only if getKind() = SFPL_DATA_CRITERIA.
		// It cannot be nil in that case.
}
