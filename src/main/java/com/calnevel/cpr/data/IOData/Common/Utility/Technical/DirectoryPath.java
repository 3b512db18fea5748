/*
 * Holds one path string fixed at construction; nothing here checks it against PATH_MAX_LENGTH.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

public class DirectoryPath implements DirectoryPathReadOnlyInterface {

    private final String path;

    public DirectoryPath(String path) {
        super();
        this.path = path;
    }

    @Override
    public String getPath() {
        return path;
    }

}
