package com.calnevel.IODataFactory.cfl.IOData.Common.Utility.Time;

// The project's IDL-generated layer: factory of DayTime.
public final class DayTimeFactory {
    private DayTimeFactory() {
    }

    /** @return a new, fully initialised DayTime */
    public static com.calnevel.cfl.IOData.Common.Utility.Time.DayTime create() {
        return new com.calnevel.cfl.IOData.Common.Utility.Time.DayTime();
    }
}
