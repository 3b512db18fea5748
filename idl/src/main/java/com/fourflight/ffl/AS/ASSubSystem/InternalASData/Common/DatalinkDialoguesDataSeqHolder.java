package com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common;

// The project's IDL-generated layer: DCPS seqHolder of DatalinkDialoguesData.
public final class DatalinkDialoguesDataSeqHolder {
    public DatalinkDialoguesData[] value;

    public DatalinkDialoguesDataSeqHolder() {
    }
}
