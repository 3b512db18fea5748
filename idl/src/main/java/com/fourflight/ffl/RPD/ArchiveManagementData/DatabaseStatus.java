package com.fourflight.ffl.RPD.ArchiveManagementData;

// The project's IDL-generated layer: struct DatabaseStatus.
public final class DatabaseStatus {

    public DatabaseStatus() {
    }
}
