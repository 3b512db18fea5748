package com.calnevel.cfl.IOData.Common.Utility.Time;

// The project's IDL-generated layer: struct Date.
public final class Date {
    public short day;
    public short month;
    public short year;

    public Date() {
    }
}
