package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/** This class represents the months in 3 letters according to the mapping : Jan=1 ,Feb =2, ..., Dec= 12<br /><br />
 * In the UML categorization , this class implements the PSM concept,  representing the base type
 * of the PIM coding for the months value.
 */
public class Months 
implements MonthsReadOnlyInterface
{

	/**  facilities for converting enum into fixed String from 3 Latin letters for Months */
	private static enum ThreeLetterMonths
	{
		/**
		 * Declaration order sets the numbers valueOf returns, so reordering these constants shifts
		 * every result.
		 */
		Jan,
		Feb,
		Mar,
		Apr,
		May,
		Jun,
		Jul,
		Aug,
		Sep,
		Oct,
		Nov,
		Dec
	}

	/** attribute holding the value */
	private final short value; 


	/** constructor filling attributes */
	public Months(final short value)
	{		
		this.value = value;		
	}


	/** 
	 * return the months represented as an integer
	 * */
	@Override
	public short getValue() {
		return value;
	};


	/** returns a short of value for a specific Month, according to 3-letters-month String parameter */
		public final static Months valueOf(final String threeLetterMonth)
		{
			// Enum valueOf is case-sensitive: it throws IllegalArgumentException for unknown names
			// such as "jan" and NullPointerException for null.
			final ThreeLetterMonths theMonth =  ThreeLetterMonths.valueOf(threeLetterMonth);
			 // Counting starts at MIN_MONTHS, so the result is the enum position plus one: "Mar"
			 // gives 3.
			 short i = MIN_MONTHS;
			for (final ThreeLetterMonths month : ThreeLetterMonths.values() ) 
			{
				if ( month == theMonth) break;
				i++;
			};
			
			return new Months (i);
		}
	
	
	/** overidden toString method according to somme specific instance attribute*/
		public String toString()
		{
			final String className =  "Months";

			final String id = " : ";					
			final String valueText = "value=["+String.valueOf(this.value)+"] ";

			return className+id+valueText;
		}
}
