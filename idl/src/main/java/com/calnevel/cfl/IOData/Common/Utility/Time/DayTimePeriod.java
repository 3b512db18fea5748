package com.calnevel.cfl.IOData.Common.Utility.Time;

// The project's IDL-generated layer: struct DayTimePeriod.
public final class DayTimePeriod {
    public HHMM endTime = new HHMM();
    public HHMM startTime = new HHMM();

    public DayTimePeriod() {
    }
}
