package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
 * <strong>YEARS</strong> descriptor, representing the data containing the years<br /><br />
 * The coding is bounded between MIN_YEARS (2000) and MAX_YEARS (2070)
 */
public interface YearsReadOnlyInterface{

	public static final short MIN_YEARS = (short) 2000;
	public static final short MAX_YEARS = (short) 2070;

	/**
	 * A four-digit year between MIN_YEARS and MAX_YEARS; no null constant is defined here.
	 */
	short getValue();


}
