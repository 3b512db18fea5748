/*
 * Read-only OCM tuning values: three durations in minutes for OCA time inconsistency thresholds
 * and the OCM receipt limit, plus a distance in nautical miles for the OCA entry point.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;

public interface OCMTuningReadOnlyInterface extends DataWithKey<Boolean> {

    public SPDurationMinutesReadOnlyInterface getMajorOCATimeInconsistency();

    public SPDurationMinutesReadOnlyInterface getMinorOCATimeInconsistency();

    public SPDurationMinutesReadOnlyInterface getNoOCMReceivedTimeLimit();

    public SPDistanceNmReadOnlyInterface getMinDistOCAEntryPoint();

    /**
     * The implementation returns this primitive flag, boxed to Boolean, as its key.
     */
    public boolean isDummyKey();

}
