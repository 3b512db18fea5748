/*
 * Ties the ConnectionStatusData type to its reader and writer subclasses, which the DDS base class
 * gets from the two factory overrides below.
 */
package com.fourflight.ffl.GWY.GWYSubSystem.ConnectionData;

// The project's IDL-generated layer: DCPS typeSupport of ConnectionStatusData.
public final class ConnectionStatusDataTypeSupport extends DDS.TypeSupportImpl<ConnectionStatusData> {
    public ConnectionStatusDataTypeSupport() {
        super(ConnectionStatusData.class);
    }

    @Override
    protected DDS.DataReaderImpl<ConnectionStatusData> createDataReader() {
        // Returning this subclass lets ConnectionStatusDataDataReaderHelper.narrow cast it.
        return new ConnectionStatusDataDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<ConnectionStatusData> createDataWriter() {
        return new ConnectionStatusDataDataWriter();
    }
}
