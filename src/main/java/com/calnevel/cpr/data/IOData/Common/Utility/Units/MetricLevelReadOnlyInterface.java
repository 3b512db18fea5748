package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
* Level expressed in metric units, bounded between MIN_METRIC_LEVEL and MAX_METRIC_LEVEL
*/
public interface MetricLevelReadOnlyInterface extends Comparable<MetricLevelReadOnlyInterface>{

	/**
	 * constant defining the null reference for metric level data
	 */
	public static final int NULL_METRIC_LEVEL = 0;

	/**
	 * The lower bound is negative, so NULL_METRIC_LEVEL (0) falls inside the -11..3000 span.
	 */
	short MIN_METRIC_LEVEL = (short) -11;
	short MAX_METRIC_LEVEL = (short) 3000;

	int getValue();
}
