package com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common;

// The project's IDL-generated layer: DCPS holder of DatalinkDialoguesData.
public final class DatalinkDialoguesDataHolder {
    public DatalinkDialoguesData value;

    public DatalinkDialoguesDataHolder() {
    }
}
