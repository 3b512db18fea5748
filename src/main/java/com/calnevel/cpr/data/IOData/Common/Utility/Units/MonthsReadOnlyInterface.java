package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/** This interface represents the months in 3 letters according to the mapping : Jan=1 ,Feb =2, ..., Dec= 12<br /><br />
 * In the UML categorization , this interface implements the PSM concept,  representing the base type
 * of the PIM coding for the months value.
 */
public interface MonthsReadOnlyInterface
{



	/** constant for minimum */
	final static short MIN_MONTHS= 1;
	/** constant for maximum */
	final static short MAX_MONTHS = 12;

	/** 
	 * return the months represented as an integer
	 * */
	short getValue();

}
