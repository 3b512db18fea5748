package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;

/**
 * Keyed by aerodrome through DataWithKey but not Comparable. The durations are SPDurationMinutes
 * and the ADES decorrelation distance is in nautical miles. isATAAlertForADES is a plain flag.
 */
public interface AerodromeSFPLTuningReadOnlyInterface extends
        DataWithKey<AerodromeReadOnlyInterface> {

   /**
    * @return the departurePreActivationTime
    */
   SPDurationMinutesReadOnlyInterface getDeparturePreActivationTime();

   /**
    * @return the decorrelationADESDistance
    */
   SPDistanceNmReadOnlyInterface getDecorrelationADESDistance();

   /**
    * @return true if an ATA alert is generated for ADES
    */
   boolean isATAAlertForADES();

   /**
    * @return the LatestStartUpTimeDelay
    */
   SPDurationMinutesReadOnlyInterface getLatestStartUpTimeDelay();

   /**
    * @return the TaxiDuration
    */
   SPDurationMinutesReadOnlyInterface getTaxiDuration();

   /**
    * @return the aerodrome
    */
   AerodromeReadOnlyInterface getAerodrome();

}
