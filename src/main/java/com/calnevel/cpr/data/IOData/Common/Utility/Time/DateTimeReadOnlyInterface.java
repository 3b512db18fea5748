/*
 * Read-only view of a date plus a time of day, with an ordering method that DateTime implements.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

public interface DateTimeReadOnlyInterface
{

   /**
    * @return the aDate
    */
   public DateReadOnlyInterface getADate();

   /**
    * @return the aDayTime
    */
   public DayTimeReadOnlyInterface getADayTime();

   public int compareTo(DateTimeReadOnlyInterface rightValue);

}
