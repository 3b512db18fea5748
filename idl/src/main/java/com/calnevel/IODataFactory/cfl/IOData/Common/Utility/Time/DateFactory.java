package com.calnevel.IODataFactory.cfl.IOData.Common.Utility.Time;

// The project's IDL-generated layer: factory of Date.
public final class DateFactory {
    private DateFactory() {
    }

    /** @return a new, fully initialised Date */
    public static com.calnevel.cfl.IOData.Common.Utility.Time.Date create() {
        return new com.calnevel.cfl.IOData.Common.Utility.Time.Date();
    }
}
