package com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common;

// The project's IDL-generated layer: DCPS dataReaderHelper of DatalinkDialoguesData.
public final class DatalinkDialoguesDataDataReaderHelper {
    private DatalinkDialoguesDataDataReaderHelper() {
    }

    public static DatalinkDialoguesDataDataReader narrow(DDS.DataReader r) {
        return (DatalinkDialoguesDataDataReader) r;
    }
}
