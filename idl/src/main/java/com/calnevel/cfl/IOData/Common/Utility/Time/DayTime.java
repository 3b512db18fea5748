package com.calnevel.cfl.IOData.Common.Utility.Time;

// The project's IDL-generated layer: struct DayTime.
public final class DayTime {
    public short hour;
    public short minute;
    public short second;

    public DayTime() {
    }
}
