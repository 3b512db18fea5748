/*
 * Read-only view of an object path, with a declared path length limit of 256.
 */
package com.calnevel.cpr.data.IOData.External.Recording;

public interface OfflineObjectIdReadOnlyInterface {

    public static final short MAX_PATH_LENGTH = 256;

    public String getPath();
}
