/*
 * Read-only view of a tuning string, with a declared length limit of 1000.
 */
package com.calnevel.cpr.data.IOData.External.Recording;

public interface RecordingTuningReadOnlyInterface {

	public static final short MAX_RECORDING_TUNING_LENGTH = 1000;

    public String getTheRecordingTuning();
}
