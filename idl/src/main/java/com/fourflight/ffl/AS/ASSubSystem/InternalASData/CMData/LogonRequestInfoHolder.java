package com.fourflight.ffl.AS.ASSubSystem.InternalASData.CMData;

// The project's IDL-generated layer: DCPS holder of LogonRequestInfo.
public final class LogonRequestInfoHolder {
    public LogonRequestInfo value;

    public LogonRequestInfoHolder() {
    }
}
