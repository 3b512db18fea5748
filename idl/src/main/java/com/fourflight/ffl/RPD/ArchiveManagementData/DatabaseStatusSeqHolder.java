package com.fourflight.ffl.RPD.ArchiveManagementData;

// The project's IDL-generated layer: DCPS seqHolder of DatabaseStatus.
public final class DatabaseStatusSeqHolder {
    public DatabaseStatus[] value;

    public DatabaseStatusSeqHolder() {
    }
}
