/*
 * Read-only contract for correlation tuning: timeouts and thresholds typed as seconds,
 * nautical-mile, degree, feet or unsigned-short quantities, plus boolean switches for the checks
 * to apply. It extends DataWithKey<Boolean>, so an implementation's key can take only two non-null
 * values, while the collection that holds it is keyed by Integer. Only accessors are declared, so
 * callers cannot change any value through this view.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.CorrelationData.APLAutomaticCorrelation;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPUnsignedShortReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFeetReadOnlyInterface;

/**
 * Correlation parameters Interface
 */
public interface CorrelationTuningReadOnlyInterface extends DataWithKey<Boolean> {

    //Accessors
    SPDurationSecondsReadOnlyInterface getCorrelationTimeOut();

    boolean isManualCorrelationCheck();

    SPDurationSecondsReadOnlyInterface getSFPLAutomaticCorrelationEligibility();

    /**
     * Geographical-temporal checking has three separate switches, one for each category named GAT,
     * OAT and VFR, so each one is read on its own.
     */
    boolean isGeographicalTemporalCheckGAT();

    boolean isGeographicalTemporalCheckOAT();

    boolean isGeographicalTemporalCheckVFR();

    SPDistanceNmReadOnlyInterface getTracksMinDistanceMultiAssignment();

    SPDurationSecondsReadOnlyInterface getTimeoutAfterFPMRecovery();

    boolean isPostCorrelationStatus();

    boolean isDistributeUsingAsterixMiniFlightPlan();

    boolean isGeographicalTemporalChecksToApplyForCorrelation();

    SPDurationSecondsReadOnlyInterface getTimePeriodDetectionDegradationSurveillanceSystem();

    boolean isCorrelationVolumeCriteria();

    SPDurationSecondsReadOnlyInterface getTimePostCorrelation();

    SPDurationSecondsReadOnlyInterface getDepTemporalThreshold();

    SPDurationSecondsReadOnlyInterface getGeoTempCheckArrFlights();

    SPDurationSecondsReadOnlyInterface getArrTemporalThreshold();

    SPDurationSecondsReadOnlyInterface getDynTemporalThreshold();

    SPDistanceNmReadOnlyInterface getGeoCritCorrel();

    SPDurationSecondsReadOnlyInterface getTempCritCorrel();

    SPDurationSecondsReadOnlyInterface getInbMinimumTemporalThreshold();

    SPDurationSecondsReadOnlyInterface getInbTemporalThreshold();

    SPDegreesReadOnlyInterface getAngularThreshold();

    SPDistanceNmReadOnlyInterface getDefaultRadiusAerodromeCorrelationVolume();

    SPFeetReadOnlyInterface getDefaultHeightAerodromeCorrelationVolume();

    public boolean isDummyKey();

    SPUnsignedShortReadOnlyInterface getUserTrackNumber();

    SPUnsignedShortReadOnlyInterface getNbEndOfBatchCat65();

    SPDurationSecondsReadOnlyInterface getTimeToReceiveNbEndOfBatchCat65();

    /**
     * Returns APLAutomaticCorrelation directly rather than a read-only interface type like the
     * other accessors.
     */
    APLAutomaticCorrelation getAutomaticCorrelationForAPL();

    /**
     * This accessor and the three below use the get prefix although they return boolean, unlike
     * the is-prefixed switches above.
     */
    boolean getAutoCorrelationOnFlightIdAndGeoTemp();

    boolean getNoAutoCorrelationWithAmbiguity();

    boolean getAutoCorrelationWithSFPLNotModeSEquipped();

    boolean getTrackNumber16bit();

}
