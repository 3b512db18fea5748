/*
 * Read-only access to a count of whole hours.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

public interface DurationHoursReadOnlyInterface
{

   /**
    * @return the hours
    */
   public int getHours();

}
