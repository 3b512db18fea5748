package com.calnevel.IODataFactory.cfl.IOData.Common.Utility.Time;

// The project's IDL-generated layer: factory of DateTime.
public final class DateTimeFactory {
    private DateTimeFactory() {
    }

    /** @return a new, fully initialised DateTime */
    public static com.calnevel.cfl.IOData.Common.Utility.Time.DateTime create() {
        return new com.calnevel.cfl.IOData.Common.Utility.Time.DateTime();
    }
}
