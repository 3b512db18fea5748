package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTimeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.HHMMReadOnlyInterface;

/**
 * <p> Interface for a Time expression: The source data are Date Times due to Point coordinates and ATC schedule. 
 * When the source data are time in day, i take the current CPF day value.</p>
 * <ul>
 * <li>Corresponding internal class: {@link TimeExpression}</li>
 * <li>Corresponding output interface: {@link TimeExpressionType}</li>
 * </ul>
 * @see TimeExpressionType
 * @see TimeExpression
 */
public interface TimeExpressionReadOnlyInterface {

	/**
	 * Returns a HHMMReadOnlyInterface
	 * @return a HHMMReadOnlyInterface
	 */
	HHMMReadOnlyInterface getTimeValue();
	/**
	 * Returns a DateTimeReadOnlyInterface
	 * @return a DateTimeReadOnlyInterface
	 */
	DateTimeReadOnlyInterface getDateTimeValue();
	/**
	 * Returns a DurationMinutesReadOnlyInterface
	 * @return a DurationMinutesReadOnlyInterface
	 */
	DurationMinutesReadOnlyInterface getDeltaValue();
	/**
	 * Returns a TimeDataItem
	 * @return a TimeDataItem
	 */
	TimeDataItem getDataItemKind();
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
