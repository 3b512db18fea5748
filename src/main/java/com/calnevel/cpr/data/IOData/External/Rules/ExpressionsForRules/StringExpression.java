/*
 * Stores the four parts of a string comparison in a rule expression: the values text, the string
 * data item, the comparator and one extra parameter. Each getter returns its part unchanged.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

/**
 * <p> Class implementing the StringExpressionReadOnlyInterface: String data are transformed in int with a dictionnary expression</p>
 */
public class StringExpression implements StringExpressionReadOnlyInterface {
    
	/**
	 * Unlike the other fields it is not final, yet only the constructor assigns it; the whole
	 * value list is held as one String.
	 */
	private String values = null;
	private final StringDataItem dataItemKind;
	private final Comparator theComparator;
	private final ParameterReadOnlyInterface extraParameter;

	public StringExpression(final String values, final StringDataItem dataItemKind, final Comparator theComparator, final ParameterReadOnlyInterface extraParameter){
		this.values = values;
		this.dataItemKind = dataItemKind;
		this.theComparator = theComparator;
		this.extraParameter = extraParameter;
	}

	@Override
	public String getValues() {
		return values;
	}

	@Override
	public StringDataItem getDataItemKind() {
		return dataItemKind;
	}

	@Override
	public Comparator getTheComparator() {
		return theComparator;
	}

	@Override
	public ParameterReadOnlyInterface getExtraParameter() {
		return extraParameter;
	}
	
}
