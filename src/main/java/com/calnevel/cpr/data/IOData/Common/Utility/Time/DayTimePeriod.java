/*
 * Start and end pair of hour-minute times within a day. The constructor stores both as given,
 * without checking their order, and toString reads each through its own toString.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

public class DayTimePeriod implements DayTimePeriodReadOnlyInterface
{
   // Instance members
   private final HHMMReadOnlyInterface startTime;
   private final HHMMReadOnlyInterface endTime;

   /**
    * @param startTime
    * @param endTime
    */
   public DayTimePeriod(HHMMReadOnlyInterface startTime, HHMMReadOnlyInterface endTime)
   {
      this.startTime = startTime;
      this.endTime = endTime;
   }

   /**
    * @return the startTime
    */
   @Override
   public HHMMReadOnlyInterface getStartTime()
   {
      return startTime;
   }

   /**
    * @return the endTime
    */
   @Override
   public HHMMReadOnlyInterface getEndTime()
   {
      return endTime;
   }

   @Override
   public String toString()
   {
      return "DayTimePeriod : startTime=[" + startTime.toString() + "] endTime=[" + endTime.toString() + "] ";
   }

}
