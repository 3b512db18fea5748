/*
 * Read-only minute count that also carries the DataWithKey contract keyed by Integer, plus an
 * ordering method.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface DurationMinutesReadOnlyInterface extends DataWithKey<Integer>
{

   /**
    * @return the minutes
    */
   public int getMinutes();

   public int compareTo(DurationMinutesReadOnlyInterface o);

}
