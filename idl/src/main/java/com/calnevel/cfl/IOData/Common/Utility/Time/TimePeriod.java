package com.calnevel.cfl.IOData.Common.Utility.Time;

// The project's IDL-generated layer: struct TimePeriod.
public final class TimePeriod {
    public DateTime begin = new DateTime();
    public DateTime end = new DateTime();

    public TimePeriod() {
    }
}
