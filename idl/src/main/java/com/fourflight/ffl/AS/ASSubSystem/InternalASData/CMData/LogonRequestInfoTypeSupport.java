/*
 * Ties LogonRequestInfo to the generic type support through its class token. It also overrides
 * both factories so created readers and writers are the typed subclasses that narrow expects.
 */
package com.fourflight.ffl.AS.ASSubSystem.InternalASData.CMData;

// The project's IDL-generated layer: DCPS typeSupport of LogonRequestInfo.
public final class LogonRequestInfoTypeSupport extends DDS.TypeSupportImpl<LogonRequestInfo> {
    public LogonRequestInfoTypeSupport() {
        super(LogonRequestInfo.class);
    }

    @Override
    protected DDS.DataReaderImpl<LogonRequestInfo> createDataReader() {
        return new LogonRequestInfoDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<LogonRequestInfo> createDataWriter() {
        return new LogonRequestInfoDataWriter();
    }
}
