/*
 * Holds one aerodrome's fixed SFPL settings in final fields set once by the constructor: departure
 * pre-activation time, decorrelationADESDistance, the aTAAlertForADES flag, the latest start-up
 * delay and the taxi duration. Each getter returns the stored reference or flag unchanged, so no
 * unit is converted and no default is supplied. The aerodrome is both the DataWithKey key and the
 * only sort criterion in compareTo.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;

public class AerodromeSFPLTuning implements AerodromeSFPLTuningReadOnlyInterface {

   /**
    * Three fields share the minutes type (this one, latestStartUpTimeDelay and taxiDuration), so
    * mixing them up in the constructor call still compiles.
    */
   private final SPDurationMinutesReadOnlyInterface departurePreActivationTime;
   /**
    * Distance in nautical miles, per its type, and the only distance setting in this class.
    */
   private final SPDistanceNmReadOnlyInterface decorrelationADESDistance;
   /**
    * Primitive boolean, so unlike the other settings it can never be null.
    */
   private final boolean aTAAlertForADES;
   private final SPDurationMinutesReadOnlyInterface latestStartUpTimeDelay;
   private final SPDurationMinutesReadOnlyInterface taxiDuration;

   private final AerodromeReadOnlyInterface aerodrome;

   /**
    * @param departurePreActivationTime
    * @param decorrelationADESDistance
    * @param aTAAlertForADES
    * @param latestStartUpTimeDelay
    * @param taxiDuration
    * @param aerodrome
    */
   public AerodromeSFPLTuning(
            final SPDurationMinutesReadOnlyInterface departurePreActivationTime,
            final SPDistanceNmReadOnlyInterface decorrelationADESDistance,
            final boolean aTAAlertForADES,
            final SPDurationMinutesReadOnlyInterface latestStartUpTimeDelay,
            final SPDurationMinutesReadOnlyInterface taxiDuration,
            final AerodromeReadOnlyInterface aerodrome) {
      super();
      this.departurePreActivationTime = departurePreActivationTime;
      this.decorrelationADESDistance = decorrelationADESDistance;
      this.aTAAlertForADES = aTAAlertForADES;
      this.latestStartUpTimeDelay = latestStartUpTimeDelay;
      this.taxiDuration = taxiDuration;
      this.aerodrome = aerodrome;
   }//end

   /*
    * (non-Javadoc)
    * 
    * @see com.calnevel.cpr.data.IOData.External.Params.
    * AerodromeSFPLTuningReadOnlyInterface#getDeparturePreActivationTime()
    */
   @Override
   public SPDurationMinutesReadOnlyInterface getDeparturePreActivationTime() {
      return this.departurePreActivationTime;
   }//end

   /*
    * (non-Javadoc)
    * 
    * @see com.calnevel.cpr.data.IOData.External.Params.
    * AerodromeSFPLTuningReadOnlyInterface#getDecorrelationADESDistance()
    */
   @Override
   public SPDistanceNmReadOnlyInterface getDecorrelationADESDistance() {
      return this.decorrelationADESDistance;
   }//end

   /*
    * (non-Javadoc)
    * 
    * @see com.calnevel.cpr.data.IOData.External.Params.
    * AerodromeSFPLTuningReadOnlyInterface#isATAAlertForADES()
    */
   @Override
   public boolean isATAAlertForADES() {
      return this.aTAAlertForADES;
   }//end

   /*
    * (non-Javadoc)
    * 
    * @see com.calnevel.cpr.data.IOData.External.Params.
    * AerodromeSFPLTuningReadOnlyInterface#getLatestStartUpTimeDelay()
    */
   @Override
   public SPDurationMinutesReadOnlyInterface getLatestStartUpTimeDelay() {
      return this.latestStartUpTimeDelay;
   }//end

   /*
    * (non-Javadoc)
    * 
    * @see com.calnevel.cpr.data.IOData.External.Params.
    * AerodromeSFPLTuningReadOnlyInterface#getTaxiDuration()
    */
   @Override
   public SPDurationMinutesReadOnlyInterface getTaxiDuration() {
      return this.taxiDuration;
   }//end

   @Override
   public AerodromeReadOnlyInterface getAerodrome() {
      return this.aerodrome;
   }//end

   @Override
   public AerodromeReadOnlyInterface getKey() {
      // Returns the same reference as getAerodrome, so the key and the sort order always agree.
      return this.getAerodrome();
   }//end

   /**
    * Orders by aerodrome only, so two objects for the same aerodrome compare as 0 even when their
    * times differ; a null o throws NullPointerException at o.getKey().
    */
   public int compareTo(final AerodromeSFPLTuningReadOnlyInterface o) {
      return this.getKey().compareTo(o.getKey());
   }//end

}
