package com.fourflight.ffl.RPD.ArchiveManagementData;

// The project's IDL-generated layer: DCPS holder of DatabaseStatus.
public final class DatabaseStatusHolder {
    public DatabaseStatus value;

    public DatabaseStatusHolder() {
    }
}
