/*
 * Immutable holder of one path string, stored as given without checking it against
 * MAX_PATH_LENGTH.
 */
package com.calnevel.cpr.data.IOData.External.Recording;

public class OfflineObjectId implements OfflineObjectIdReadOnlyInterface {

    private final String path;

    public OfflineObjectId(String path) {
        this.path = path;
    }

    @Override
    public String getPath() {
        return path;
    }
}
