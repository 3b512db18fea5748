/*
 * Pairs a duration in minutes with a stand. Pairs are compared by duration value first and by
 * stand only when the durations are equal.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;

public class TaxiDuration implements TaxiDurationReadOnlyInterface {

   private final SPDurationMinutesReadOnlyInterface duration;
   private final StandReadOnlyInterface stand;

   public TaxiDuration(final SPDurationMinutesReadOnlyInterface duration, final StandReadOnlyInterface stand) {
      this.duration = duration;
      this.stand = stand;
   }

   public SPDurationMinutesReadOnlyInterface getDuration() {
      return this.duration;
   }

   public StandReadOnlyInterface getStand() {
      return this.stand;
   }

   public int compareTo(final TaxiDurationReadOnlyInterface o) {
      int result = 0;
      final TaxiDurationReadOnlyInterface comparable = o;

      if (result == 0) {
         // Compares the objects returned by getValue() through their own compareTo; duration, its
         // value and the other side's duration must all be non-null.
         result = this.duration.getValue().compareTo(comparable.getDuration().getValue());
      }

      if (result == 0) {
         // Runs only on a duration tie: two entries with equal duration values are then ordered by
         // the stand's compareTo, which needs a non-null stand.
         result = this.stand.compareTo(comparable.getStand());
      }

      return result;
   }
}
