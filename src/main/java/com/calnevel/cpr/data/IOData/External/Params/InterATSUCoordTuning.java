package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.PairOfAtsusReadOnlyInterface;

/**
 * Coordination tuning for one pair of ATSUs. The pair is both the lookup key and the sort order,
 * so two records for the same pair compare equal.
 */
public class InterATSUCoordTuning implements InterATSUCoordTuningReadOnlyInterface {

    /**
     * Identity of the record. It must be non-null, because compareTo dereferences it.
     */
    final private PairOfAtsusReadOnlyInterface uid;
    
    final private SPDurationMinutesReadOnlyInterface tIMTriggeringTime;

    final private SPDistanceNmReadOnlyInterface tIMTriggeringDistance;

    final private boolean automaticTransferCapable;

    final private SPDurationSecondsReadOnlyInterface timeoutTransferred;

    final private SPDurationSecondsReadOnlyInterface timeoutTransferSafeguard;
    // If this is 0, the aircraft is not transferred but 
    // confirmation from the remote station is awaited
    
    final private SPDurationMinutesReadOnlyInterface timeForROC;
    
    /**
     * @param tIMTriggeringTime
     * @param tIMTriggeringDistance
     * @param automaticTransferCapable
     * @param timeoutTransferred
     * @param timeoutTransferSafeguard
     * @param timeForROC
     * @param uid
     */
    public InterATSUCoordTuning(SPDurationMinutesReadOnlyInterface tIMTriggeringTime,
                                SPDistanceNmReadOnlyInterface tIMTriggeringDistance,
                                boolean automaticTransferCapable,
                                SPDurationSecondsReadOnlyInterface timeoutTransferred,
                                SPDurationSecondsReadOnlyInterface timeoutTransferSafeguard,
                                SPDurationMinutesReadOnlyInterface timeForROC,
                                PairOfAtsusReadOnlyInterface uid) {
        // Parameter order differs from field order: uid is the last argument, after timeForROC.
        // Every field is final, so the values never change after construction.
        super();
        this.tIMTriggeringTime = tIMTriggeringTime;
        this.tIMTriggeringDistance = tIMTriggeringDistance;
        this.automaticTransferCapable = automaticTransferCapable;
        this.timeoutTransferred = timeoutTransferred;
        this.timeoutTransferSafeguard = timeoutTransferSafeguard;
        this.uid = uid;
        this.timeForROC = timeForROC;
    }

    /**
     * @return Returns the pair of ATSUs identifying these parameters.
     */
    public PairOfAtsusReadOnlyInterface getUid() {
        return uid;
    }

    /**
     * Delegates to getUid, so the lookup key and the compareTo order always agree.
     */
    public PairOfAtsusReadOnlyInterface getKey() {
        return getUid();
    }

    /**
     * Time to EPT for “TIM creation" check purposes, ie: the elapsed time to the entry point after
     * which the trajectory has to be sent to the receiving domain in order to generate a TIM.
     * 
     * @return <p>
     *         the value of the time to EPT for “TIM creation" check purposes
     */
    public SPDurationMinutesReadOnlyInterface getTIMTriggeringTime() {
        return tIMTriggeringTime;
    }

    /**
     * Distance to EPT for “TIM creation" check, i.e the distance from the EPT after which the
     * trajectory has to be sent to the receiving domain in order to generate a TIM.
     * 
     * @return <p>
     *         the value of the distance to EPT for “TIM creation" check
     */
    public SPDistanceNmReadOnlyInterface getTIMTriggeringDistance() {
        return tIMTriggeringDistance;
    }

    /**
     * @return Returns the automaticTransferCapable.
     */
    public boolean isAutomaticTransferCapable() {
        return automaticTransferCapable;
    }

    /**
     * @return Returns the timeoutTransferred.
     */
    public SPDurationSecondsReadOnlyInterface getTimeoutTransferred() {
        return timeoutTransferred;
    }

    /**
     * @return Returns the timeoutTransferSafeguard.
     */
    public SPDurationSecondsReadOnlyInterface getTimeoutTransferSafeguard() {
        return timeoutTransferSafeguard;
    }

    /**
     * Orders by ATSU pair only. Timeouts, triggering values and the transfer flag are ignored, so
     * records that differ only in those compare as 0.
     */
    public int compareTo(InterATSUCoordTuningReadOnlyInterface other) {
        int result = 0;
        InterATSUCoordTuningReadOnlyInterface comparable = other;
        // With result still 0, the uid comparison is the first and only step of the tie-breaking
        // chain.
        if (result == 0) {
            result = uid.compareTo(comparable.getUid());
        }
        return result;
    }

    /**
     * @return Returns the timeForROC.
     */
    public SPDurationMinutesReadOnlyInterface getTimeForROC() {
        return timeForROC;
    }

}
