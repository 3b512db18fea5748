package com.calnevel.IODataFactory.cfl.IOData.Common.Utility.Time;

// The project's IDL-generated layer: factory of TimesheetPeriodicity.
public final class TimesheetPeriodicityFactory {
    private TimesheetPeriodicityFactory() {
    }

    /** @return a new, fully initialised TimesheetPeriodicity */
    public static com.calnevel.cfl.IOData.Common.Utility.Time.TimesheetPeriodicity create() {
        return new com.calnevel.cfl.IOData.Common.Utility.Time.TimesheetPeriodicity();
    }
}
