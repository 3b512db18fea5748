package com.calnevel.cpr.data.IOData.External.Recording;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * Keyed and ordered by its name identifier.
 */
public interface RecordingConfigReadOnlyInterface extends DataWithKey<RecordingConfigIdReadOnlyInterface>, Comparable<RecordingConfigReadOnlyInterface> {

    /**
     * Declared upper bound on the number of entries in getRecordingTuningPerObject().
     */
    public static final short MAX_NB_RECORDING_TUNING = 500;

    /**
     * Access method for the name property.
     *
     * @return the current value of the name property
     */
    public RecordingConfigIdReadOnlyInterface getName();

    public ReadOnlyList<RecordingTuningOfOfflineObjectReadOnlyInterface> getRecordingTuningPerObject();

    public boolean isIsDefault();
}
