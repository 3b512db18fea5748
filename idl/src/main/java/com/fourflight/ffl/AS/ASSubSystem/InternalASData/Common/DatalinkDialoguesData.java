package com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common;

// The project's IDL-generated layer: struct DatalinkDialoguesData.
public final class DatalinkDialoguesData {

    public DatalinkDialoguesData() {
    }
}
