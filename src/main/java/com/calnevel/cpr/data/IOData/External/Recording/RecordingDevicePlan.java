/*
 * Value describing a recording device plan: an ordered sequence of device identifiers, a day time,
 * and a threshold in megabytes. The constructor stores each argument unchanged. getKey and
 * isDummyKey both return the same boxed dummyKey, so a null passed to the constructor comes back
 * as a null key.
 */
package com.calnevel.cpr.data.IOData.External.Recording;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.DeviceIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DayTimeReadOnlyInterface;

public class RecordingDevicePlan implements RecordingDevicePlanReadOnlyInterface {

	private ReadOnlyList<DeviceIdReadOnlyInterface> deviceSequence = null;
	private final DayTimeReadOnlyInterface switchTime;
	/**
	 * As a short, the threshold can be at most 32767 MB; callers must narrow any larger value
	 * before construction.
	 */
	private final short switchThresholdInMB;
	private final Boolean dummyKey;

	public RecordingDevicePlan(Boolean dummyKey, ReadOnlyList<DeviceIdReadOnlyInterface> deviceSequence, DayTimeReadOnlyInterface switchTime, short switchThresholdInMB) {
		this.deviceSequence = deviceSequence;
		this.switchTime = switchTime;
		this.switchThresholdInMB = switchThresholdInMB;
		this.dummyKey = dummyKey;
	}

    @Override
    public ReadOnlyList<DeviceIdReadOnlyInterface> getDeviceSequence() {
        return deviceSequence;
    }

    @Override
    public DayTimeReadOnlyInterface getSwitchTime() {
        return switchTime;
    }

    @Override
    public short getSwitchThresholdInMB() {
        return switchThresholdInMB;
    }

    @Override
    public Boolean getKey() {
        return dummyKey;
    }

    @Override
    public Boolean isDummyKey() {
        return dummyKey;
    }
}
