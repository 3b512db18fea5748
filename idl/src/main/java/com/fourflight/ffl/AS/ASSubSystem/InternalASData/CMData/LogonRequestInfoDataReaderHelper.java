package com.fourflight.ffl.AS.ASSubSystem.InternalASData.CMData;

// The project's IDL-generated layer: DCPS dataReaderHelper of LogonRequestInfo.
public final class LogonRequestInfoDataReaderHelper {
    private LogonRequestInfoDataReaderHelper() {
    }

    public static LogonRequestInfoDataReader narrow(DDS.DataReader r) {
        return (LogonRequestInfoDataReader) r;
    }
}
