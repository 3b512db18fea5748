/*
 * Read-only view of a time of day as hour, minute and second units, with an ordering method that
 * DayTime implements.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.HoursReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.MinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SecondsReadOnlyInterface;

public interface DayTimeReadOnlyInterface
{

   /**
    * @return the hour
    */
   public HoursReadOnlyInterface getHour();

   /**
    * @return the minute
    */
   public MinutesReadOnlyInterface getMinute();

   /**
    * @return the second
    */
   public SecondsReadOnlyInterface getSecond();

   /**
    * DayTime returns the difference in seconds since midnight, and 1 when the argument is null.
    */
   public int compareTo(DayTimeReadOnlyInterface rightValue);

}
