/*
 * Immutable holder of a minute duration value together with its minimum, maximum and unit label.
 * Each getter returns the reference given to the constructor.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

public class SPDurationMinutes implements SPDurationMinutesReadOnlyInterface
{
   // Instance members
   private final DurationMinutesReadOnlyInterface max;
   private final DurationMinutesReadOnlyInterface min;
   private final String unit;
   private final DurationMinutesReadOnlyInterface value;

   /**
    * @param max
    * @param min
    * @param unit
    * @param value
    */
   public SPDurationMinutes(DurationMinutesReadOnlyInterface max, DurationMinutesReadOnlyInterface min,
         String unit, DurationMinutesReadOnlyInterface value)
   {
      // The arguments come in the order max, min, unit, value, and nothing checks that value lies
      // between min and max.
      this.max = max;
      this.min = min;
      this.unit = unit;
      this.value = value;
   }

   @Override
   public DurationMinutesReadOnlyInterface getMax()
   {
      return max;
   }

   @Override
   public DurationMinutesReadOnlyInterface getMin()
   {
      return min;
   }

   @Override
   public String getUnit()
   {
      return unit;
   }

   @Override
   public DurationMinutesReadOnlyInterface getValue()
   {
      return value;
   }
}
