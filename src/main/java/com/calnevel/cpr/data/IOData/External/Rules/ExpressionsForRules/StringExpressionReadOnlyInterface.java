package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

/**
 * <p> Interface for a string expression: List of String values (OR between the values of the list), followed by a dictionnary expression (source data preceded by a transformation function, with a known input format)</p>
 * <ul>
 * <li>Corresponding internal class: {@link StringExpression}</li>
 * <li>Corresponding output interface: {@link StringExpressionType}</li>
 * </ul>
 * @see StringExpressionType
 * @see StringExpression
 */
public interface StringExpressionReadOnlyInterface {

    /**
     * Declared length limit of 256. StringExpression stores values without checking it.
     */
    public static final short MAX_LENGTH = 256;

	/**
	 * Returns the String values
	 * @return the String values
	 */
	String getValues();
	/**
	 * Returns a StringDataItem
	 * @return a StringDataItem
	 */
	StringDataItem getDataItemKind();
	/**
	 * Returns a Comparator
	 * @return a Comparator
	 */
	Comparator getTheComparator();
	/**
	 * Returns a ParameterReadOnlyInterface
	 * @return a ParameterReadOnlyInterface
	 */
	ParameterReadOnlyInterface getExtraParameter();
	
}
