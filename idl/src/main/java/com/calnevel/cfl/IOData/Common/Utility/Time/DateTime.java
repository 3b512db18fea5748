package com.calnevel.cfl.IOData.Common.Utility.Time;

// The project's IDL-generated layer: struct DateTime.
public final class DateTime {
    public Date aDate = new Date();
    public DayTime aDayTime = new DayTime();

    public DateTime() {
    }
}
