/*
 * Read-only plan contract keyed by Boolean, with a declared limit of 32 device identifiers in the
 * sequence.
 */
package com.calnevel.cpr.data.IOData.External.Recording;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.DeviceIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DayTimeReadOnlyInterface;

public interface RecordingDevicePlanReadOnlyInterface extends DataWithKey<Boolean> {

	public static final short MAX_NB_DEVICES = 32;

    public ReadOnlyList<DeviceIdReadOnlyInterface> getDeviceSequence();

    public DayTimeReadOnlyInterface getSwitchTime();

    public short getSwitchThresholdInMB();

    /**
     * Returns a boxed Boolean, unlike the primitive isDummyKey of the tuning interfaces, so null
     * is a possible result.
     */
    public Boolean isDummyKey();
}
