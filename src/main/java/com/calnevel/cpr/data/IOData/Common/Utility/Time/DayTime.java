/*
 * Immutable hour, minute and second of a day, readable through DayTimeReadOnlyInterface.
 * Comparison turns both sides into seconds since midnight and subtracts them. DateTime uses it for
 * its time part.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.HoursReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.MinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SecondsReadOnlyInterface;

public class DayTime implements DayTimeReadOnlyInterface
{
   // Constantes
   private final static int SECONDE_PER_HOUR = 3600;
   private final static int SECONDE_PER_MINUTE = 60;

   // Instance members
   private final HoursReadOnlyInterface hour;
   private final MinutesReadOnlyInterface minute;
   private final SecondsReadOnlyInterface second;
   /**
    * Seconds since midnight for this instance. It stays null until the first comparison with a
    * non-null argument, then holds the value read at that moment.
    */
   private Integer secondsValue = null;

   /**
    * @param hour
    * @param minute
    * @param second
    */
   public DayTime(HoursReadOnlyInterface hour, MinutesReadOnlyInterface minute, SecondsReadOnlyInterface second)
   {
      this.hour = hour;
      this.minute = minute;
      this.second = second;
   }

   /**
    * @return the hour
    */
   @Override
   public HoursReadOnlyInterface getHour()
   {
      return hour;
   }

   /**
    * @return the minute
    */
   @Override
   public MinutesReadOnlyInterface getMinute()
   {
      return minute;
   }

   /**
    * @return the second
    */
   @Override
   public SecondsReadOnlyInterface getSecond()
   {
      return second;
   }

   @Override
   public int compareTo(DayTimeReadOnlyInterface rightValue)
   {
      // Variables
      int result = 1;

      if (rightValue != null) {
         if (secondsValue == null) {
            // Computed only once. Example: 01:02:03 gives 3600 + 120 + 3 = 3723.
            secondsValue = new Integer(getHour().getValue() * SECONDE_PER_HOUR + getMinute().getValue()
                  * SECONDE_PER_MINUTE + getSecond().getValue());
         }

         // The right-hand side is recomputed on every call because only this instance's total is
         // cached.
         int right_seconds = rightValue.getHour().getValue() * SECONDE_PER_HOUR + rightValue.getMinute().getValue()
               * SECONDE_PER_MINUTE + rightValue.getSecond().getValue();

         // A positive result means this time is later. Example: 3723 against 01:00:00 (3600) gives
         // 123.
         result = secondsValue.intValue() - right_seconds;

      }

      return result;
   }

   @Override
   public String toString()
   {
      return "DayTime : hour=[" + hour.toString() + "] minute=[" + minute.toString() + "] second=["
            + second.toString() + "] ";
   }

}
