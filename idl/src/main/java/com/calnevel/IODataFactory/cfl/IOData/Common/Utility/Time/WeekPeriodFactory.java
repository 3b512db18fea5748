package com.calnevel.IODataFactory.cfl.IOData.Common.Utility.Time;

// The project's IDL-generated layer: factory of WeekPeriod.
public final class WeekPeriodFactory {
    private WeekPeriodFactory() {
    }

    /** @return a new, fully initialised WeekPeriod */
    public static com.calnevel.cfl.IOData.Common.Utility.Time.WeekPeriod create() {
        return new com.calnevel.cfl.IOData.Common.Utility.Time.WeekPeriod();
    }
}
