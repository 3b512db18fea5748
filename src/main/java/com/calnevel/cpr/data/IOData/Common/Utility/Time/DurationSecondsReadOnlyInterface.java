/*
 * Read-only access to a count of whole seconds.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

public interface DurationSecondsReadOnlyInterface
{

   /**
    * @return the seconds
    */
   public int getSeconds();

}
