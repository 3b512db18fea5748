/*
 * Immutable duration in minutes stored as an int. The constructor accepts any value, including
 * zero or negative ones.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

public class PositiveDuration implements PositiveDurationReadOnlyInterface
{
   // Instance members
   private final int durationInMinutes;

   /**
    * @param durationInMinutes
    */
   public PositiveDuration(int durationInMinutes)
   {
      this.durationInMinutes = durationInMinutes;
   }

   @Override
   public int getDurationInMinutes()
   {
      return durationInMinutes;
   }

}
