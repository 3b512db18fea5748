/*
 * Day count bounded 1 to 31, with its own compareTo.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Units;

public interface DaysReadOnlyInterface {

	short MIN_DAYS = 1;
	short MAX_DAYS = 31;

	short getValue();

	int compareTo(DaysReadOnlyInterface o);
}
