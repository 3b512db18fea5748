/*
 * Holder with final fields for EAMI request tuning: an HHMM-typed request time, a period in hours
 * and a timeout in seconds, plus the flag returned as key. Values are stored and returned
 * unchanged, and nothing here combines the time, period and timeout.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationHoursReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPHHMMReadOnlyInterface;

/**
 * Implementation of the EAMI parameters Interface
 */
public class EAMITuning implements EAMITuningReadOnlyInterface {

    private final boolean dummyKey;

    private final SPHHMMReadOnlyInterface eAMIRequestTime;//EAMI request time

    private final SPDurationHoursReadOnlyInterface eAMIRequestPeriod;//EAMI request period

    private final SPDurationSecondsReadOnlyInterface eAMIRequestTimeout; //EAMI request timeout

    //Constructor
    public EAMITuning(SPHHMMReadOnlyInterface eAMIRequestTime, SPDurationHoursReadOnlyInterface eAMIRequestPeriod,
                       boolean dummyKey,  SPDurationSecondsReadOnlyInterface eAMIRequestTimeout) {
        // The constructor order is time, period, dummyKey, then timeout. The three quantity types
        // differ, so a misplaced quantity fails to compile, but the flag sits in a different
        // position than in the other tuning classes.
        this.eAMIRequestTime = eAMIRequestTime;
        this.eAMIRequestPeriod = eAMIRequestPeriod;
        this.dummyKey = dummyKey;
        this.eAMIRequestTimeout = eAMIRequestTimeout;
    }

    //Accessors
    @Override
    public SPHHMMReadOnlyInterface getEAMIRequestTime() {
        return eAMIRequestTime;
    }

    @Override
    public SPDurationHoursReadOnlyInterface getEAMIRequestPeriod() {
        return eAMIRequestPeriod;
    }

    @Override
    public boolean isDummyKey() {
        return dummyKey;
    }

    @Override
    public Boolean getKey() {
        return isDummyKey();
    }

    @Override
    public SPDurationSecondsReadOnlyInterface getEAMIRequestTimeout() {
        return eAMIRequestTimeout;
    }
}
