package com.calnevel.IODataFactory.cfl.IOData.Common.BasicATM.Airspace;

// The project's IDL-generated layer: factory of OptAirportName.
public final class OptAirportNameFactory {
    private OptAirportNameFactory() {
    }

    /** @return a new, fully initialised OptAirportName */
    public static com.calnevel.cfl.IOData.Common.BasicATM.Airspace.OptAirportName create() {
        return new com.calnevel.cfl.IOData.Common.BasicATM.Airspace.OptAirportName();
    }
}
