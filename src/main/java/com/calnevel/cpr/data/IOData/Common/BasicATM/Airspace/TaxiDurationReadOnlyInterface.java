/*
 * Read-only view of a duration-and-stand pair, comparable so that sorted collections order the
 * entries by duration and then by stand.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;

public interface TaxiDurationReadOnlyInterface extends Comparable<TaxiDurationReadOnlyInterface> {

   public SPDurationMinutesReadOnlyInterface getDuration();

   public StandReadOnlyInterface getStand();
}
