package com.fourflight.ffl.AS.ASSubSystem.InternalASData.CMData;

// The project's IDL-generated layer: DCPS seqHolder of LogonRequestInfo.
public final class LogonRequestInfoSeqHolder {
    public LogonRequestInfo[] value;

    public LogonRequestInfoSeqHolder() {
    }
}
