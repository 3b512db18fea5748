package com.calnevel.cpr.data.IOData.Common.Utility.Time;

/**
 * Read-only view of a start and end time-of-day pair.
 */
public interface DayTimePeriodReadOnlyInterface
{

   /**
    * @return the startTime
    */
   public HHMMReadOnlyInterface getStartTime();

   /**
    * @return the endTime
    */
   public HHMMReadOnlyInterface getEndTime();

}
