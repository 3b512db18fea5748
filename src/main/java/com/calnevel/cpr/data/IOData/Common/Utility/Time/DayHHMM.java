/*
 * Immutable pairing of a day unit and an hour-minute time. Its ordering compares the day first and
 * the time second.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.DaysReadOnlyInterface;

public class DayHHMM implements DayHHMMReadOnlyInterface
{
   // Instance members
   private final DaysReadOnlyInterface day;
   private final HHMMReadOnlyInterface time;

   /**
    * @param day
    * @param time
    */
   public DayHHMM(DaysReadOnlyInterface day, HHMMReadOnlyInterface time)
   {
      this.day = day;
      this.time = time;
   }

   /**
    * @return the day
    */
   @Override
   public DaysReadOnlyInterface getDay()
   {
      return day;
   }

   /**
    * @return the time
    */
   @Override
   public HHMMReadOnlyInterface getTime()
   {
      return time;
   }

   /**
    * Compares the days using the day object's own compareTo, and reaches the HHMM minute
    * comparison only when the days are equal. A null argument throws NullPointerException at
    * o.getDay().
    */
   public int compareTo(DayHHMMReadOnlyInterface o)
   {
      // Variables
      int result = 0;

      if (result == 0) {
         result = day.compareTo(o.getDay());
      }

      if (result == 0) {
         result = time.compareTo(o.getTime());
      }

      return result;
   }

}
