package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class NumericalExpression
	implements
		NumericalExpressionReadOnlyInterface {

	/**
	 * With no import, Comparator resolves to this package's type, not java.util.Comparator.
	 */
	private final Comparator theComparator;

	/**
	 * <i>
	 * default: null
	 * </i>
	 */
	private ReadOnlyList<ParameterReadOnlyInterface> extraParameter = null;

	private final NumericalExpressionKindReadOnlyInterface expressionKind;

	/**
	 * @param theComparator <br> <br> <i>see: {@link #getTheComparator() } <br> </i>
	 * @param extraParameter <br> <br> <i>see: {@link #getExtraParameter() } <br> </i>
	 * @param expressionKind <br> <br> <i>see: {@link #getExpressionKind() } <br> </i>
	 */
	public NumericalExpression(
			final Comparator theComparator,
			final ReadOnlyList<ParameterReadOnlyInterface> extraParameter,
			final NumericalExpressionKindReadOnlyInterface expressionKind) {
		// All three values are stored as given and unchecked. extraParameter is kept by reference
		// and may be null, because the field's null initializer is always overwritten here. Its
		// size is not checked against MAX_NB_VALUES.
		super();
		this.theComparator = theComparator;
		this.extraParameter = extraParameter;
		this.expressionKind = expressionKind;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.NumericalExpressionReadOnlyInterface#getTheComparator()
	 */
	@Override
	public Comparator getTheComparator() {
		return this.theComparator;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.NumericalExpressionReadOnlyInterface#getExtraParameter()
	 */
	@Override
	public ReadOnlyList<ParameterReadOnlyInterface> getExtraParameter() {
		return this.extraParameter;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.NumericalExpressionReadOnlyInterface#getExpressionKind()
	 */
	@Override
	public NumericalExpressionKindReadOnlyInterface getExpressionKind() {
		return this.expressionKind;
	}

}
