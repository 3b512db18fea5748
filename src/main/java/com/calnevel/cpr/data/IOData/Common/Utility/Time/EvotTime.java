/*
 * Immutable wrapper around a single long value, exposed through EvotTimeReadOnlyInterface.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

public class EvotTime implements EvotTimeReadOnlyInterface
{
   // Instance members
   private final long value;

   /**
    * @param value
    */
   public EvotTime(long value)
   {
      this.value = value;
   }

   @Override
   public long getValue()
   {
      return value;
   }

}
