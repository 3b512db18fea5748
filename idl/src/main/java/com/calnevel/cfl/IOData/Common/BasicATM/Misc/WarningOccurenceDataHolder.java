package com.calnevel.cfl.IOData.Common.BasicATM.Misc;

// The project's IDL-generated layer: DCPS holder of WarningOccurenceData.
public final class WarningOccurenceDataHolder {
    public WarningOccurenceData value;

    public WarningOccurenceDataHolder() {
    }
}
