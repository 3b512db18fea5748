package com.fourflight.ffl.AS.ASSubSystem.InternalASData.CMData;

// The project's IDL-generated layer: struct LogonRequestInfo.
public final class LogonRequestInfo {

    public LogonRequestInfo() {
    }
}
