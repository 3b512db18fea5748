/*
 * Immutable wrapper around one tuning string, stored as given without checking it against
 * MAX_RECORDING_TUNING_LENGTH.
 */
package com.calnevel.cpr.data.IOData.External.Recording;

public class RecordingTuning implements RecordingTuningReadOnlyInterface {

	private final String theRecordingTuning;

	public RecordingTuning(String theRecordingTuning) {
		this.theRecordingTuning = theRecordingTuning;
	}

    @Override
    public String getTheRecordingTuning() {
        return theRecordingTuning;
    }
}
