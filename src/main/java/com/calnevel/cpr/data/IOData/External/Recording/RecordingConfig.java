/*
 * Recording configuration combining a default flag, a name identifier and a list of per-object
 * recording tunings. The name serves both as the DataWithKey key and as the only ordering
 * criterion, so configurations sort by their identifier's own compareTo.
 */
package com.calnevel.cpr.data.IOData.External.Recording;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class RecordingConfig implements RecordingConfigReadOnlyInterface {

    private final boolean isDefault;
    private final RecordingConfigIdReadOnlyInterface name;
    /**
     * The field starts as null and is then overwritten by the constructor, so it holds whatever
     * list was passed in, possibly null.
     */
    private ReadOnlyList<RecordingTuningOfOfflineObjectReadOnlyInterface> recordingTuningPerObject = null;

    public RecordingConfig(
            boolean isDefault,
            RecordingConfigIdReadOnlyInterface name,
            ReadOnlyList<RecordingTuningOfOfflineObjectReadOnlyInterface> recordingTuningPerObject) {
        this.name = name;
        this.recordingTuningPerObject = recordingTuningPerObject;
        this.isDefault = isDefault;
    }

    @Override
    public RecordingConfigIdReadOnlyInterface getName() {
        return name;
    }

    @Override
    public ReadOnlyList<RecordingTuningOfOfflineObjectReadOnlyInterface> getRecordingTuningPerObject() {
        return recordingTuningPerObject;
    }

    @Override
    public RecordingConfigIdReadOnlyInterface getKey() {
        return getName();
    }

    @Override
    public int compareTo(RecordingConfigReadOnlyInterface o) {
        // Starts at 0 so that each criterion runs only while the earlier ones tie; with a single
        // criterion the guard always passes.
        int result = 0;
        RecordingConfigReadOnlyInterface comparable = o;

        /*get the comparison result one by one, without any priority order*/
        if (result == 0) {
            // Delegates to the identifier's compareTo. A null name on this side, a null argument
            // o, or a null name on o throws NullPointerException.
            result = this.name.compareTo(comparable.getName());
        }

        return result;
    }

    @Override
    public boolean isIsDefault() {
        return isDefault;
    }
}
