package com.calnevel.cpr.data.IOData.External.Recording;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * Carries the whole set of recording configurations as one keyed item.
 */
public interface RecordingConfigsColReadOnlyInterface extends DataWithKey<Integer> {

    public static final short MAX_DATA_OF_INTEREST = 25;

    /**
     * Access method for the recordingConfigs property.
     *
     * @return the current value of the recordingConfigs property
     */
    public ReadOnlyList<RecordingConfigReadOnlyInterface> getRecordingConfigs();
}
