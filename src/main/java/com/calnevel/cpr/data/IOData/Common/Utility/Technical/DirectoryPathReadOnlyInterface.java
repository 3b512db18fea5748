/*
 * Read-only directory path, with its length limit PATH_MAX_LENGTH set to 600.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

public interface DirectoryPathReadOnlyInterface {

    short PATH_MAX_LENGTH = 600;

    String getPath();
}
