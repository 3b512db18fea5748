/*
 * Immutable hour and minute of a day. Comparison converts both sides to minutes since midnight and
 * subtracts them, recomputing each side on every call. It serves as the element type of DayHHMM,
 * DayTimePeriod and SPHHMM.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.HoursReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.MinutesReadOnlyInterface;

public class HHMM implements HHMMReadOnlyInterface
{
   // Constantes
   private static final int MINUTES_PER_HOUR = 60;

   // Instance members
   private final HoursReadOnlyInterface hour;
   private final MinutesReadOnlyInterface minute;

   /**
    * @param hour
    * @param minute
    */
   public HHMM(HoursReadOnlyInterface hour, MinutesReadOnlyInterface minute)
   {
      this.hour = hour;
      this.minute = minute;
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

   @Override
   public int compareTo(HHMMReadOnlyInterface rightValue)
   {
      int result = 1;
      Integer timeValue = null;

      if (rightValue != null) {
         // Example: 08:30 gives 8 * 60 + 30 = 510.
         timeValue = new Integer(getHour().getValue() * MINUTES_PER_HOUR + getMinute().getValue());

         int right_minutes = rightValue.getHour().getValue() * MINUTES_PER_HOUR + rightValue.getMinute().getValue();

         // Against 09:15 (555) the result is 510 - 555 = -45, so this time sorts first. A null
         // argument keeps the initial 1.
         result = timeValue.intValue() - right_minutes;

      }

      return result;
   }

   @Override
   public String toString()
   {
      return "HHMM : hour=[" + hour.toString() + "] minute=[" + minute.toString() + "] ";
   }

}
