/*
 * Holds the list of recording configurations as given and reports a fixed key of 1, so every
 * instance carries an equal key.
 */
package com.calnevel.cpr.data.IOData.External.Recording;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class RecordingConfigsCol implements RecordingConfigsColReadOnlyInterface {

	private ReadOnlyList<RecordingConfigReadOnlyInterface> recordingConfigs = null;

	public RecordingConfigsCol(ReadOnlyList<RecordingConfigReadOnlyInterface> recordingConfigs) {
		this.recordingConfigs = recordingConfigs;
	}


    @Override
    public ReadOnlyList<RecordingConfigReadOnlyInterface> getRecordingConfigs() {
        return recordingConfigs;
    }

    @Override
    public Integer getKey() {
        // Each call creates a new Integer object, so keys must be compared with equals, not ==.
        return new Integer(1);
    }
}
