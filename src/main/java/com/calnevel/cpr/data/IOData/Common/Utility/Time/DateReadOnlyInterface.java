/*
 * Read-only view of a date made of year, month and day units, with an ordering method that Date
 * implements by comparing those fields in turn.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.DaysReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.MonthsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.YearsReadOnlyInterface;

public interface DateReadOnlyInterface
{
   /**
    * @return the year
    */
   public YearsReadOnlyInterface getYear();

   /**
    * @return the month
    */
   public MonthsReadOnlyInterface getMonth();

   /**
    * @return the day
    */
   public DaysReadOnlyInterface getDay();

   /**
    * Declared directly rather than through Comparable. Date returns the signed difference of the
    * first field that differs, not only -1, 0 or 1.
    */
   public int compareTo(DateReadOnlyInterface rightValue);
}
