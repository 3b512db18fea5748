/*
 * Read-only view of an object-identifier and recording-tuning pair, the element type of
 * RecordingConfig's tuning list.
 */
package com.calnevel.cpr.data.IOData.External.Recording;

public interface RecordingTuningOfOfflineObjectReadOnlyInterface {

    public OfflineObjectIdReadOnlyInterface getAnObject();

    public RecordingTuningReadOnlyInterface getARecordingTuning();
}
