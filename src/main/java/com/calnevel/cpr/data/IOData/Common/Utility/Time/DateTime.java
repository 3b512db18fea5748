/*
 * Immutable pairing of a date and a time of day. Its comparison weights the date comparison by the
 * number of seconds in a day, then adds the time-of-day comparison, so the sign of the result
 * orders two date-times.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

public class DateTime implements DateTimeReadOnlyInterface
{
   // Instance members
   private final DateReadOnlyInterface aDate;
   private final DayTimeReadOnlyInterface aDayTime;

   /**
    * @param aDate
    * @param aDayTime
    */
   public DateTime(DateReadOnlyInterface aDate, DayTimeReadOnlyInterface aDayTime)
   {
      this.aDate = aDate;
      this.aDayTime = aDayTime;
   }

   /**
    * @return the aDate
    */
   @Override
   public DateReadOnlyInterface getADate()
   {
      return aDate;
   }

   /**
    * @return the aDayTime
    */
   @Override
   public DayTimeReadOnlyInterface getADayTime()
   {
      return aDayTime;
   }

   @Override
   public int compareTo(DateTimeReadOnlyInterface rightValue)
   {
      // Variables
      int result = 1;
      final int HOURS_PER_DAY = 24;
      final int SECONDS_PER_HOUR = 3600;

      if (rightValue != null) {

         // The date comparison is scaled by 86400 and the time comparison is added. Example: days
         // 5 and 3 in the same month give 2 * 86400 = 172800; times 10:00:00 and 09:00:00 add
         // 3600, for a total of 176400.
         result = aDate.compareTo(rightValue.getADate()) * HOURS_PER_DAY * SECONDS_PER_HOUR;
         result += aDayTime.compareTo(rightValue.getADayTime());

      }

      return result;
   }

   @Override
   public String toString()
   {
      return "DateTime : aDate=[" + aDate.toString() + "] aDayTime=[" + aDayTime.toString() + "] ";
   }

}
