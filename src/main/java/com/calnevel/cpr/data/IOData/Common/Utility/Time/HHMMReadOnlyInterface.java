/*
 * Read-only view of an hour and minute pair, with an ordering method.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.HoursReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.MinutesReadOnlyInterface;

public interface HHMMReadOnlyInterface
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
    * HHMM returns the difference in minutes since midnight, positive when this time is later.
    */
   public int compareTo(HHMMReadOnlyInterface rightValue);

}
