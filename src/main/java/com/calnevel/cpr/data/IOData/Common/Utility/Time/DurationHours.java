/*
 * Immutable count of hours stored as a plain int, with a toString that shows the value; no range
 * is enforced.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

public class DurationHours implements DurationHoursReadOnlyInterface
{
   // Instance members
   private final int hours;

   /**
    * @param hours
    */
   public DurationHours(int hours)
   {
      this.hours = hours;
   }

   /**
    * @return the hours
    */
   @Override
   public int getHours()
   {
      return hours;
   }

   @Override
   public String toString()
   {
      return "DurationHours : hours=[" + hours + "] ";
   }

}
