/*
 * Comparable identifier of a recording configuration, exposing its name string, with a declared
 * limit of 64.
 */
package com.calnevel.cpr.data.IOData.External.Recording;

public interface RecordingConfigIdReadOnlyInterface extends Comparable<RecordingConfigIdReadOnlyInterface> {

    public static final short MAX_NAME_LENGTH = 64;

    public String getName();
}
