package com.calnevel.IODataFactory.cfl.IOData.Common.Utility.Time;

// The project's IDL-generated layer: factory of TypeOfPeriodicity.
public final class TypeOfPeriodicityFactory {
    private TypeOfPeriodicityFactory() {
    }

    /** @return a new, fully initialised TypeOfPeriodicity */
    public static com.calnevel.cfl.IOData.Common.Utility.Time.TypeOfPeriodicity create() {
        return new com.calnevel.cfl.IOData.Common.Utility.Time.TypeOfPeriodicity();
    }
}
