/*
 * Immutable count of minutes that can be ordered and that provides an Integer key through
 * DataWithKey. The constructor accepts any int.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

public class DurationMinutes implements DurationMinutesReadOnlyInterface
{
   // Instance members
   private final int minutes;

   /**
    * @param minutes
    */
   public DurationMinutes(int minutes)
   {
      this.minutes = minutes;
   }

   /**
    * @return the minutes
    */
   @Override
   public int getMinutes()
   {
      return minutes;
   }

   @Override
   public Integer getKey()
   {
      // Returns a new Integer of 1 whatever the minutes, so every instance reports the same key.
      return new Integer(1);
   }

   @Override
   public int compareTo(DurationMinutesReadOnlyInterface o)
   {
      // Variables
      int result = 0;
      DurationMinutesReadOnlyInterface comparable = o;

      if (result == 0) {
         // Yields -1, 0 or 1 from a direct comparison instead of a subtraction. A null argument
         // throws NullPointerException at getMinutes.
         result = minutes < comparable.getMinutes() ? -1 : (minutes == comparable
               .getMinutes()) ? 0 : 1;
      }

      return result;
   }

   @Override
   public String toString()
   {
      return "DurationMinutes : minutes=[" + minutes + "] ";
   }

}
