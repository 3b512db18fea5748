package com.calnevel.IODataFactory.cfl.IOData.Common.BasicATM.Misc;

// The project's IDL-generated layer: factory of WarningOccurenceData.
public final class WarningOccurenceDataFactory {
    private WarningOccurenceDataFactory() {
    }

    /** @return a new, fully initialised WarningOccurenceData */
    public static com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData create() {
        return new com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData();
    }
}
