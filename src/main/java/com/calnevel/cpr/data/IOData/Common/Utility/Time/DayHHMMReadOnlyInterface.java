package com.calnevel.cpr.data.IOData.Common.Utility.Time;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.DaysReadOnlyInterface;

/**
 * Read-only view with no compareTo; ordering needs DayHHMM itself.
 */
public interface DayHHMMReadOnlyInterface
{

   /**
    * @return the day
    */
   DaysReadOnlyInterface getDay();

   /**
    * @return the time
    */
   HHMMReadOnlyInterface getTime();

}
