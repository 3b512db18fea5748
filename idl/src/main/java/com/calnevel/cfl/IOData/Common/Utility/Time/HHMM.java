package com.calnevel.cfl.IOData.Common.Utility.Time;

// The project's IDL-generated layer: struct HHMM.
public final class HHMM {
    public short hour;
    public short minute;

    public HHMM() {
    }
}
