package com.calnevel.cpr.data.IOData.External.FDO.SFPLSurveillanceFilters;

import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.Operator;

// This is the data as provided by the uFIELD.
// It is never used as a general purpose type, only within the IPCServiceAddressedMessage body.
// Interface details are available in the corresponding read-only interface.
public class SFPLSurvFilterExpressionItem implements SFPLSurvFilterExpressionItemReadOnlyInterface {

	// ATTRIBUTES:
	
	private final SFPLSurvFilterExpressionKind kind;
	private final Operator theOperator;
	private final SFPLSurvFilterCriteriaReadOnlyInterface aSFPLDataCriteria;

	/**
	 * Both payload fields are stored whatever kind is; only the getter matching kind hands its
	 * field out.
	 */
	public SFPLSurvFilterExpressionItem(SFPLSurvFilterExpressionKind kind, Operator theOperator, SFPLSurvFilterCriteriaReadOnlyInterface aSFPLDataCriteria) {
		this.kind = kind;
		this.theOperator = theOperator;
		this.aSFPLDataCriteria = aSFPLDataCriteria;
	}

	// QUERIES
	@Override
	public SFPLSurvFilterExpressionKind getKind() {
		return kind;
	}

	@Override
	public Operator getTheOperator() {
		// A criteria item throws UnsupportedOperationException here instead of returning null, so
		// callers must check getKind() first.
		switch (kind) {
			case LOGICAL_OPERATOR:
				return theOperator;		
			default:
				throw new UnsupportedOperationException();
		}
	}

	@Override
	public SFPLSurvFilterCriteriaReadOnlyInterface getASFPLDataCriteria() {
		// Same guard for the criteria side; a null kind makes either switch throw
		// NullPointerException.
		switch (kind) {
			case SFPL_DATA_CRITERIA:
				return aSFPLDataCriteria;		
			default:
				throw new UnsupportedOperationException();
		}
	}


}
