package com.calnevel.IODataFactory.cfl.IOData.Common.Utility.Time;

// The project's IDL-generated layer: factory of OptDayTimePeriod.
public final class OptDayTimePeriodFactory {
    private OptDayTimePeriodFactory() {
    }

    /** @return a new, fully initialised OptDayTimePeriod */
    public static com.calnevel.cfl.IOData.Common.Utility.Time.OptDayTimePeriod create() {
        return new com.calnevel.cfl.IOData.Common.Utility.Time.OptDayTimePeriod();
    }
}
