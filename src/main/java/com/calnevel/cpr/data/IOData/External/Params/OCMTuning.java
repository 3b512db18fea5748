package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;

/**
 * OCM tuning values. Time thresholds are in minutes and the entry point threshold is in nautical
 * miles.
 */
public class OCMTuning implements OCMTuningReadOnlyInterface {

    // Time calculation of the OCA HMI threshold inconsistency
    final private SPDurationMinutesReadOnlyInterface majorOCATimeInconsistency;

    // Time calculation of the OCA GND threshold warning
    final private SPDurationMinutesReadOnlyInterface minorOCATimeInconsistency;

    // time limit to receive an OCM after OCA receipt; FMS inputs will be activated upon
    // due.
    final private SPDurationMinutesReadOnlyInterface noOCMReceivedTimeLimit;

    // threshold for OCA entry point
    final private SPDistanceNmReadOnlyInterface minDistOCAEntryPoint;

    // Used to get a single instance
    final private boolean dummyKey;
    
    /**
     * @param majorOCATimeInconsistency
     * @param minorOCATimeInconsistency
     * @param noOCMReceivedTimeLimit
     * @param minDistOCAEntryPoint
     * @param dummyKey
     */
    public OCMTuning(SPDurationMinutesReadOnlyInterface majorOCATimeInconsistency,
                     SPDurationMinutesReadOnlyInterface minorOCATimeInconsistency,
                     SPDurationMinutesReadOnlyInterface noOCMReceivedTimeLimit,
                     SPDistanceNmReadOnlyInterface minDistOCAEntryPoint,
                     boolean dummyKey) {
        // Arguments are stored as given, with no range or null check. A null only shows up when a
        // getter result is used.
        super();
        this.majorOCATimeInconsistency = majorOCATimeInconsistency;
        this.minorOCATimeInconsistency = minorOCATimeInconsistency;
        this.noOCMReceivedTimeLimit = noOCMReceivedTimeLimit;
        this.minDistOCAEntryPoint = minDistOCAEntryPoint;
        this.dummyKey = dummyKey;
    }

    /**
     * Returns the value of the time calculation of the OCA HMI threshold inconsistency
     */
    public SPDurationMinutesReadOnlyInterface getMajorOCATimeInconsistency() {
        return majorOCATimeInconsistency;
    }

    /**
     * Returns the value of the time calculation of the OCA GND threshold warning
     */
    public SPDurationMinutesReadOnlyInterface getMinorOCATimeInconsistency() {
        return minorOCATimeInconsistency;
    }

    /**
     * Returns the value of the time limit to receive an OCM after OCA receipt; FMS inputs will be
     * activated upon due.
     */
    public SPDurationMinutesReadOnlyInterface getNoOCMReceivedTimeLimit() {
        return noOCMReceivedTimeLimit;
    }

    /**
     * Returns the value of the threshold for OCA entry point
     */
    public SPDistanceNmReadOnlyInterface getMinDistOCAEntryPoint() {
        return minDistOCAEntryPoint;
    }

    public boolean isDummyKey() {
        return dummyKey;
    }

    /**
     * Autoboxes the dummy flag, so the key is never null and can only be true or false.
     */
    public Boolean getKey() {
        return isDummyKey();
    }

}
