/*
 * Immutable calendar date held as separate year, month and day unit objects, readable through
 * DateReadOnlyInterface. Its comparison reads their integer values field by field, so callers sort
 * dates chronologically by the sign of the result. DateTime relies on this comparison for its date
 * part.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.DaysReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.MonthsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.YearsReadOnlyInterface;

public class Date implements DateReadOnlyInterface
{
   // Instance members
   private final YearsReadOnlyInterface year;
   private final MonthsReadOnlyInterface month;
   private final DaysReadOnlyInterface day;

   /**
    * @param year
    * @param month
    * @param day
    */
   public Date(YearsReadOnlyInterface year, MonthsReadOnlyInterface month, DaysReadOnlyInterface day)
   {
      this.year = year;
      this.month = month;
      this.day = day;
   }

   /**
    * @return the year
    */
   @Override
   public YearsReadOnlyInterface getYear()
   {
      return year;
   }

   /**
    * @return the month
    */
   @Override
   public MonthsReadOnlyInterface getMonth()
   {
      return month;
   }

   /**
    * @return the day
    */
   @Override
   public DaysReadOnlyInterface getDay()
   {
      return day;
   }

   @Override
   public int compareTo(DateReadOnlyInterface rightValue)
   {
      // Starting at 1 means a null argument ranks this date after it.
      int result = 1;

      if (rightValue != null) {

         // Each field gives a signed difference and the next field is read only on a tie. Example:
         // 2020-03-15 against 2020-05-01 gives month 3 - 5 = -2, and the day is never examined.
         result = getYear().getValue() - rightValue.getYear().getValue();
         if (result == 0) {
            result = getMonth().getValue() - rightValue.getMonth().getValue();
         }
         if (result == 0) {
            result = getDay().getValue() - rightValue.getDay().getValue();
         }
      }

      return result;
   }

   @Override
   public String toString()
   {
      return "Date : year=[" + year.toString() + "] month=[" + month.toString() + "] day=[" + day.toString() + "] ";
   }
}
