package com.calnevel.IODataFactory.cfl.IOData.Common.Utility.Technical;

// The project's IDL-generated layer: factory of Stamp.
public final class StampFactory {
    private StampFactory() {
    }

    /** @return a new, fully initialised Stamp */
    public static com.calnevel.cfl.IOData.Common.Utility.Technical.Stamp create() {
        return new com.calnevel.cfl.IOData.Common.Utility.Technical.Stamp();
    }
}
