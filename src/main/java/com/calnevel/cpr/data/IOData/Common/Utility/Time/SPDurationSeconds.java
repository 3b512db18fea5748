/*
 * Immutable holder of a second duration value together with its minimum, maximum and unit label.
 * Each getter returns the stored reference unchanged.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

public class SPDurationSeconds implements SPDurationSecondsReadOnlyInterface
{
   // Instance members
   private final DurationSecondsReadOnlyInterface max;
   private final DurationSecondsReadOnlyInterface min;
   private final String unit;
   private final DurationSecondsReadOnlyInterface value;

   /**
    * @param max
    * @param min
    * @param unit
    * @param value
    */
   public SPDurationSeconds(DurationSecondsReadOnlyInterface max, DurationSecondsReadOnlyInterface min,
         String unit, DurationSecondsReadOnlyInterface value)
   {
      // The arguments come in the order max, min, unit, value, and nothing checks that value lies
      // between min and max.
      this.max = max;
      this.min = min;
      this.unit = unit;
      this.value = value;
   }

   @Override
   public DurationSecondsReadOnlyInterface getMax()
   {
      return max;
   }

   @Override
   public DurationSecondsReadOnlyInterface getMin()
   {
      return min;
   }

   @Override
   public String getUnit()
   {
      return unit;
   }

   @Override
   public DurationSecondsReadOnlyInterface getValue()
   {
      return value;
   }
}
