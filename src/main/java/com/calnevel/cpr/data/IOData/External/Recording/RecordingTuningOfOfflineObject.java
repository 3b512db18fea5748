/*
 * Pairs one object-path identifier with one recording tuning string. RecordingConfig keeps a list
 * of these pairs, one entry per object. Both references are stored and returned unchanged.
 */
package com.calnevel.cpr.data.IOData.External.Recording;

public class RecordingTuningOfOfflineObject implements RecordingTuningOfOfflineObjectReadOnlyInterface {

	private final OfflineObjectIdReadOnlyInterface anObject;
	private final RecordingTuningReadOnlyInterface aRecordingTuning;

	public RecordingTuningOfOfflineObject(OfflineObjectIdReadOnlyInterface anObject, RecordingTuningReadOnlyInterface aRecordingTuning) {
		this.anObject = anObject;
		this.aRecordingTuning = aRecordingTuning;
	}

    @Override
    public OfflineObjectIdReadOnlyInterface getAnObject() {
        return anObject;
    }

    @Override
    public RecordingTuningReadOnlyInterface getARecordingTuning() {
        return aRecordingTuning;
    }

}
