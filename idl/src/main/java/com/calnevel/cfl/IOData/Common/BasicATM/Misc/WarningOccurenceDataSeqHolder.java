package com.calnevel.cfl.IOData.Common.BasicATM.Misc;

// The project's IDL-generated layer: DCPS seqHolder of WarningOccurenceData.
public final class WarningOccurenceDataSeqHolder {
    public WarningOccurenceData[] value;

    public WarningOccurenceDataSeqHolder() {
    }
}
