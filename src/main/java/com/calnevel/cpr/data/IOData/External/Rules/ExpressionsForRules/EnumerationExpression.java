/*
 * Holds one enumeration rule condition: the value text, the enumeration data item tested, the
 * comparator and optional extra parameters. The constructor stores each argument as given, and the
 * getters of EnumerationExpressionReadOnlyInterface return them unchanged.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * This class represent an expression using enumeration data item
 * 
 */
public class EnumerationExpression implements EnumerationExpressionReadOnlyInterface {
	/**
	 * Kept as the single string passed to the constructor; this class neither splits it nor checks
	 * it against MAX_LENGTH.
	 */
	private String values = null;
	private final EnumerationDataItem dataItemKind;
	private final Comparator theComparator;
	private ReadOnlyList<ParameterReadOnlyInterface> extraParameters = null;

	public EnumerationExpression(final String values, final EnumerationDataItem dataItemKind, final Comparator theComparator,
			final ReadOnlyList<ParameterReadOnlyInterface> extraParameters) {
		// Put the value on the right places
		this.values = values;
		this.dataItemKind = dataItemKind;
		this.theComparator = theComparator;
		this.extraParameters = extraParameters;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getValues() {
		return this.values;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public EnumerationDataItem getDataItemKind() {
		return dataItemKind;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Comparator getTheComparator() {
		return this.theComparator;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ReadOnlyList<ParameterReadOnlyInterface> getExtraParameters() {
		return this.extraParameters;
	}

}
