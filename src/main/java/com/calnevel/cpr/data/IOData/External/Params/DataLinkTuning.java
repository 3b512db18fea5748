/*
 * Holder with final fields for the data link tuning values: a time and a distance for LOF sending,
 * a time and a distance for NDA sending, and a time for CPDLC trigger setting, typed in minutes or
 * nautical miles. The constructor stores each argument as given, with no null check or copy, and
 * each getter returns that same reference. Its key is the dummyKey flag, so getKey and isDummyKey
 * always agree.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;

/**
 * Implementation of the data link default parameters Interface
 */
public class DataLinkTuning implements DataLinkTuningReadOnlyInterface {

    private final SPDurationMinutesReadOnlyInterface timeForLOFSending;
    private final SPDistanceNmReadOnlyInterface distanceForLOFSending;

    private final SPDurationMinutesReadOnlyInterface timeForNDASending;
    private final SPDistanceNmReadOnlyInterface distanceForNDASending;

    private final SPDurationMinutesReadOnlyInterface timeForCPDLCTriggerSetting;

    private final boolean dummyKey;

    //Constructor
    public DataLinkTuning(boolean dummyKey, SPDurationMinutesReadOnlyInterface timeForLOFSending,
                          SPDistanceNmReadOnlyInterface distanceForLOFSending,
                          SPDurationMinutesReadOnlyInterface timeForNDASending, SPDistanceNmReadOnlyInterface distanceForNDASending,
                          SPDurationMinutesReadOnlyInterface timeForCPDLCTriggerSetting) {
        // The two minute-typed LOF and NDA times share a type, as do the two distances, so
        // swapping them at a call site still compiles. Note also that dummyKey comes first here,
        // unlike in the other tuning classes.
        this.timeForLOFSending = timeForLOFSending;
        this.distanceForLOFSending = distanceForLOFSending;
        this.timeForNDASending = timeForNDASending;
        this.distanceForNDASending = distanceForNDASending;
        this.timeForCPDLCTriggerSetting = timeForCPDLCTriggerSetting;

        this.dummyKey = dummyKey;
    }

    //Accessors
    @Override
    public SPDurationMinutesReadOnlyInterface getTimeForLOFSending() {
        return timeForLOFSending;
    }

    @Override
    public SPDistanceNmReadOnlyInterface getDistanceForLOFSending() {
        return distanceForLOFSending;
    }

    @Override
    public SPDurationMinutesReadOnlyInterface getTimeForNDASending() {
        return timeForNDASending;
    }

    @Override
    public SPDistanceNmReadOnlyInterface getDistanceForNDASending() {
        return distanceForNDASending;
    }

    @Override
    public SPDurationMinutesReadOnlyInterface getTimeForCPDLCTriggerSetting() {
        return timeForCPDLCTriggerSetting;
    }

    @Override
    public boolean isDummyKey() {
        return dummyKey;
    }

    //Key
    @Override
    public Boolean getKey() {
        // Boxes the flag; with a Boolean key, at most two instances can be told apart by key.
        return isDummyKey();
    }
}
