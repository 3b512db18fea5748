package com.fourflight.ffl.RPD.ArchiveManagementData;

// The project's IDL-generated layer: DCPS dataReaderHelper of DatabaseStatus.
public final class DatabaseStatusDataReaderHelper {
    private DatabaseStatusDataReaderHelper() {
    }

    public static DatabaseStatusDataReader narrow(DDS.DataReader r) {
        return (DatabaseStatusDataReader) r;
    }
}
