/*
 * Wraps an int count of seconds as an immutable value, with equality and hash both taken from that
 * count alone, so two instances built from the same int can stand in for each other as map keys.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

/**
 * A whole number of seconds, stored unchecked.
 */
public class DurationSeconds implements DurationSecondsReadOnlyInterface
{
   // Instance members
   private final int seconds;

   /**
    * @param seconds
    */
   public DurationSeconds(int seconds)
   {
      this.seconds = seconds;
   }

   /**
    * @return the seconds
    */
   @Override
   public int getSeconds()
   {
      return seconds;
   }

   @Override
   public boolean equals(Object o)
   {
      // Needs a DurationSeconds instance, so another implementation of the read-only interface
      // holding the same count is never equal.
      return o == this || (o instanceof DurationSeconds && ((DurationSeconds) o).seconds == seconds);
   }

   @Override
   public int hashCode()
   {
      // The count is its own hash, which matches equals; 90 seconds hashes to 90.
      return seconds;
   }

   @Override
   public String toString()
   {
      return "DurationSeconds : seconds=[" + seconds + "] ";
   }

}
