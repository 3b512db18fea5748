/*
 * Stores the parts of a time comparison in a rule expression: a time of day, a date-time, a
 * duration in minutes, the time data item, a comparator and one extra parameter. Each getter
 * returns its part unchanged. The constructor accepts any mix of the three time values, including
 * nulls, and nothing here chooses which one applies.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTimeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.HHMMReadOnlyInterface;

/**
 * <p> Class implementing the TimeExpressionReadOnlyInterface</p>
 */
public class TimeExpression implements TimeExpressionReadOnlyInterface {
    
	private final HHMMReadOnlyInterface timeValue;
	private final DateTimeReadOnlyInterface dateTimeValue;
	private final DurationMinutesReadOnlyInterface deltaValue;
	private final TimeDataItem dataItemKind;
	private final Comparator theComparator;
	/**
	 * A single parameter; when it is a Parameter, its payload getters throw unless its kind
	 * matches, so readers should check getKind first.
	 */
	private final ParameterReadOnlyInterface extraParameter;

	public TimeExpression(final HHMMReadOnlyInterface timeValue, final DateTimeReadOnlyInterface dateTimeValue, final DurationMinutesReadOnlyInterface deltaValue,
			final TimeDataItem dataItemKind, final Comparator theComparator, final ParameterReadOnlyInterface extraParameter){
		this.timeValue = timeValue;
		this.dateTimeValue = dateTimeValue;
		this.deltaValue = deltaValue;
		this.dataItemKind = dataItemKind;
		this.theComparator = theComparator;
		this.extraParameter = extraParameter;
	}

	@Override
	public HHMMReadOnlyInterface getTimeValue() {
		return timeValue;
	}

	@Override
	public DateTimeReadOnlyInterface getDateTimeValue() {
		return dateTimeValue;
	}

	@Override
	public DurationMinutesReadOnlyInterface getDeltaValue() {
		return deltaValue;
	}

	@Override
	public TimeDataItem getDataItemKind() {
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
