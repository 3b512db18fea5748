/*
 * Immutable holder of an hour-minute value together with its minimum, maximum and unit label, each
 * returned as stored.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

public class SPHHMM implements SPHHMMReadOnlyInterface
{
   // Instance members
   private final HHMMReadOnlyInterface max;
   private final HHMMReadOnlyInterface min;
   private final String unit;
   private final HHMMReadOnlyInterface value;

   /**
    * @param max
    * @param min
    * @param value
    * @param unit
    */
   public SPHHMM(HHMMReadOnlyInterface max, HHMMReadOnlyInterface min, HHMMReadOnlyInterface value,
         String unit)
   {
      // The constructor takes value before unit (max, min, value, unit), unlike the SPDuration
      // classes, which take unit before value.
      this.max = max;
      this.min = min;
      this.unit = unit;
      this.value = value;
   }

   @Override
   public HHMMReadOnlyInterface getMax()
   {
      return max;
   }

   @Override
   public HHMMReadOnlyInterface getMin()
   {
      return min;
   }

   @Override
   public String getUnit()
   {
      return unit;
   }

   @Override
   public HHMMReadOnlyInterface getValue()
   {
      return value;
   }

}
