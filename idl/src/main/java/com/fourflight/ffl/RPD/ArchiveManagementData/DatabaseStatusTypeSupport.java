/*
 * Registers DatabaseStatus with the DDS type-support base and builds its typed reader and writer
 * through the two protected factory overrides.
 */
package com.fourflight.ffl.RPD.ArchiveManagementData;

// The project's IDL-generated layer: DCPS typeSupport of DatabaseStatus.
public final class DatabaseStatusTypeSupport extends DDS.TypeSupportImpl<DatabaseStatus> {
    public DatabaseStatusTypeSupport() {
        super(DatabaseStatus.class);
    }

    @Override
    protected DDS.DataReaderImpl<DatabaseStatus> createDataReader() {
        // narrow in DatabaseStatusDataReaderHelper casts to this class.
        return new DatabaseStatusDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<DatabaseStatus> createDataWriter() {
        return new DatabaseStatusDataWriter();
    }
}
