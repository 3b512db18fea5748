/*
 * Immutable holder of an hour duration value together with its minimum, maximum and unit label.
 * All four references are returned exactly as they were passed in.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

public class SPDurationHours implements SPDurationHoursReadOnlyInterface
{
   // Instance members
   private final DurationHoursReadOnlyInterface max;
   private final DurationHoursReadOnlyInterface min;
   private final String unit;
   private final DurationHoursReadOnlyInterface value;

   /**
    * @param max
    * @param min
    * @param unit
    * @param value
    */
   public SPDurationHours(DurationHoursReadOnlyInterface max, DurationHoursReadOnlyInterface min,
         String unit, DurationHoursReadOnlyInterface value)
   {
      // The value is stored without being checked against min or max, and null is accepted for any
      // argument.
      this.max = max;
      this.min = min;
      this.unit = unit;
      this.value = value;
   }

   @Override
   public DurationHoursReadOnlyInterface getMax()
   {
      return max;
   }

   @Override
   public DurationHoursReadOnlyInterface getMin()
   {
      return min;
   }

   @Override
   public String getUnit()
   {
      return unit;
   }

   @Override
   public DurationHoursReadOnlyInterface getValue()
   {
      return value;
   }
}
