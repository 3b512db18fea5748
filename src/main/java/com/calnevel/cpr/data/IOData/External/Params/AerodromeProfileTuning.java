/*
 * Holds the coordination states for automatic updating of the arrival runway and the STAR at one
 * aerodrome, stored as given in final fields. getKey returns the aerodrome, and compareTo orders
 * by that key alone, so two tunings for the same aerodrome compare equal.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.CoordinationStateReadOnlyInterface;

public class AerodromeProfileTuning implements
        AerodromeProfileTuningReadOnlyInterface {

   private final CoordinationStateReadOnlyInterface arrivalRunwayAutoUpdating;
   private final CoordinationStateReadOnlyInterface sTARAutoUpdating;
   private final AerodromeReadOnlyInterface aerodrome;

   public AerodromeProfileTuning(
            final CoordinationStateReadOnlyInterface arrivalRunwayAutoUpdating,
            final CoordinationStateReadOnlyInterface sTARAutoUpdating,
            final AerodromeReadOnlyInterface aerodrome) {
      // The two state arguments share one type, so swapping them still compiles; the
      // arrival-runway state must come first.
      this.arrivalRunwayAutoUpdating = arrivalRunwayAutoUpdating;
      this.sTARAutoUpdating = sTARAutoUpdating;
      this.aerodrome = aerodrome;

   }//end

   @Override
   public CoordinationStateReadOnlyInterface getArrivalRunwayAutoUpdating() {
      return arrivalRunwayAutoUpdating;
   }//end

   @Override
   public CoordinationStateReadOnlyInterface getSTARAutoUpdating() {
      return sTARAutoUpdating;
   }//end

   @Override
   public AerodromeReadOnlyInterface getAerodrome() {
      return aerodrome;
   }

   @Override
   public AerodromeReadOnlyInterface getKey() {
      return this.getAerodrome();
   }

   /**
    * Calls getKey on both sides, so a null o or a null aerodrome on this side throws
    * NullPointerException.
    */
   public int compareTo(final AerodromeProfileTuningReadOnlyInterface o) {
      return this.getKey().compareTo(o.getKey());
   }

}
