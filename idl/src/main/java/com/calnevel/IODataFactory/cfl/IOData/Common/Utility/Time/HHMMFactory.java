package com.calnevel.IODataFactory.cfl.IOData.Common.Utility.Time;

// The project's IDL-generated layer: factory of HHMM.
public final class HHMMFactory {
    private HHMMFactory() {
    }

    /** @return a new, fully initialised HHMM */
    public static com.calnevel.cfl.IOData.Common.Utility.Time.HHMM create() {
        return new com.calnevel.cfl.IOData.Common.Utility.Time.HHMM();
    }
}
