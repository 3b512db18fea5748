/*
 * Holds one boolean rule condition: the expected boolean, the boolean data item it applies to, the
 * comparator and an optional list of extra parameters. The constructor sets all four once, and the
 * getters of BooleanExpressionReadOnlyInterface return them unchanged, with no checks or defaults
 * added.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * This class contains expression using Boolean data item
 * 
 */
public class BooleanExpression implements BooleanExpressionReadOnlyInterface {
	private final boolean value;
	private final BooleanDataItem dataItemKind;
	private final Comparator theComparator;
	/**
	 * Unlike the other fields this one is not final, but only the constructor assigns it. The null
	 * initializer is always overwritten, so a null here means null was passed in.
	 */
	private ReadOnlyList<ParameterReadOnlyInterface> extraParameter = null;

	public BooleanExpression(final boolean value, final BooleanDataItem dataItemKind, final Comparator theComparator,
			final ReadOnlyList<ParameterReadOnlyInterface> extraParameter) {
		// Put the variables in the correct places
		this.value = value;
		this.dataItemKind = dataItemKind;
		this.theComparator = theComparator;
		this.extraParameter = extraParameter;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override 
	public boolean isValue() {
		return this.value;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public BooleanDataItem getDataItemKind() {
		return this.dataItemKind;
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
	public ReadOnlyList<ParameterReadOnlyInterface> getExtraParameter() {
		return this.extraParameter;
	}
}
