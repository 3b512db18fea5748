/*
 * Holds exactly one recording device plan, stored and returned unchanged; the holder itself has no
 * key, while the wrapped plan carries its own Boolean key.
 */
package com.calnevel.cpr.data.IOData.External.Recording;

public class RecordingDevicePlanCol implements RecordingDevicePlanColReadOnlyInterface {

	private final RecordingDevicePlanReadOnlyInterface theRecordingDevicePlan;

	public RecordingDevicePlanCol(RecordingDevicePlanReadOnlyInterface theRecordingDevicePlan) {
		this.theRecordingDevicePlan = theRecordingDevicePlan;
	}

    @Override
    public RecordingDevicePlanReadOnlyInterface getTheRecordingDevicePlan() {
        return theRecordingDevicePlan;
    }

}
