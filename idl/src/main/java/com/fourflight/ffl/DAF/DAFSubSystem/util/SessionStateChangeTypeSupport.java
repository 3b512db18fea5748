/*
 * Registers SessionStateChange with the DDS type-support base by handing the superclass its class
 * object. The two overrides return the reader and writer subclasses that are specific to this
 * struct.
 */
package com.fourflight.ffl.DAF.DAFSubSystem.util;

// The project's IDL-generated layer: DCPS typeSupport of SessionStateChange.
public final class SessionStateChangeTypeSupport extends DDS.TypeSupportImpl<SessionStateChange> {
    public SessionStateChangeTypeSupport() {
        super(SessionStateChange.class);
    }

    @Override
    protected DDS.DataReaderImpl<SessionStateChange> createDataReader() {
        return new SessionStateChangeDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<SessionStateChange> createDataWriter() {
        return new SessionStateChangeDataWriter();
    }
}
