package com.calnevel.IODataFactory.cfl.IOData.Common.Utility.Time;

// The project's IDL-generated layer: factory of TimePeriod.
public final class TimePeriodFactory {
    private TimePeriodFactory() {
    }

    /** @return a new, fully initialised TimePeriod */
    public static com.calnevel.cfl.IOData.Common.Utility.Time.TimePeriod create() {
        return new com.calnevel.cfl.IOData.Common.Utility.Time.TimePeriod();
    }
}
