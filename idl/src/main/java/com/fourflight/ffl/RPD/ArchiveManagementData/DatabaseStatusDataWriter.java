package com.fourflight.ffl.RPD.ArchiveManagementData;

// The project's IDL-generated layer: DCPS dataWriter of DatabaseStatus.
public final class DatabaseStatusDataWriter extends DDS.DataWriterImpl<DatabaseStatus> {
    public int get_key_value(DatabaseStatusHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
